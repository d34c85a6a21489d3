/*
 * Each method forwards one purchase or account call to NewsstandsServer through connectivity.call
 * and returns what comes back, keeping nothing beyond the injected server and connection. Calls
 * about a publication take its id. Calls about the user's own subscriptions, payment profile and
 * entitlements take no user parameter at all. getSubscriptionOptions sends a null campaign code
 * when the caller gives none. Payment profiles are handled as a save that returns the stored
 * profile, together with a delete by that profile's id.
 */
package service

import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.ProductDto
import com.calnovo.services.model.response.SubscriptionDto
import connectivity.ConnectivityServiceConnection
import javax.inject.Inject
import javax.inject.Singleton
import server.NewsstandsServer
import payment.PaymentProfile

/**
 * What the user can buy and what the user owns: subscription options and prices, the free trial,
 * the user's subscriptions, payment profile and entitlements. Every call throws IOException when
 * there is no network.
 */
@Singleton
class PurchasesService @Inject constructor(
    private val server: NewsstandsServer,
    private val connectivity: ConnectivityServiceConnection
) {

    /**
     * The single-issue and subscription options of a publication. Campaign-priced options come
     * only with their campaign code.
     */
    suspend fun getSubscriptionOptions(publicationId: Int, campaignCode: String? = null): List<SubscriptionDto> =
        connectivity.call { server.options(publicationId, campaignCode) }

    /** Throws NoSuchElementException when productId is not a free-trial product. */
    suspend fun getFreeTrialProduct(productId: Long): ProductDto = connectivity.call { server.freeTrialProduct(productId) }

    /**
     * Answers for this one publication and is asked anew on each call; nothing here caches the
     * answer.
     */
    suspend fun isSubscribed(publicationId: Int): Boolean = connectivity.call { server.isSubscribed(publicationId) }

    /** The user's subscriptions that renew by themselves; a payment method they bill can't go. */
    suspend fun getAutoRenewableSubscriptions(): List<SubscriptionDto> = connectivity.call { server.autoRenewableSubscriptions() }

    /** null when the user has no payment profile. */
    suspend fun getPaymentProfile(): PaymentProfile? = connectivity.call { server.paymentProfile() }

    /** Replaces the user's payment profile; the result carries the id the server gave it. */
    suspend fun savePaymentProfile(paymentProfile: PaymentProfile): PaymentProfile =
        connectivity.call { server.savePaymentProfile(paymentProfile) }

    /** Throws NoSuchElementException when the user has no payment profile with this id. */
    suspend fun deletePaymentProfile(paymentProfileId: Long) = connectivity.call { server.deletePaymentProfile(paymentProfileId) }

    /** The issues in the user's library, newest first. */
    suspend fun getEntitlements(): List<IssueItemDto> = connectivity.call { server.entitlements() }
}
