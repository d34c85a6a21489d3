/*
 * isSelected is the only var, so the dialog can mark the chosen option in place. Being a
 * constructor property, it also takes part in equals and hashCode.
 */
package subscription

/**
 * One way to buy a publication in the subscription dialog: a single issue or a subscription,
 * with its price and the store's sku.
 */
data class SubscriptionOption(
    val productId: Long,
    val name: String,
    val isSubscription: Boolean,
    val price: Price,
    var isSelected: Boolean = false
) {
    data class Price(val amount: Double, val currency: String, val sku: String)
}
