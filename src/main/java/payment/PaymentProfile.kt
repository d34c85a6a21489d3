package payment

/**
 * The user's stored payment method and billing address. provider is "PayPal" or a card brand;
 * emailPaypal is set for PayPal only. The server gives the id when the profile is saved.
 */
data class PaymentProfile(
    val id: Long,
    val provider: String,
    val firstName: String,
    val lastName: String,
    val last4: String,
    val emailPaypal: String?,
    val address: String,
    val city: String,
    val provinceCode: String,
    val countryCode: String
)
