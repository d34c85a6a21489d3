/*
 * Reports the issue profile's two purchase clicks as analytics events. Both events start from the
 * map that params builds, holding issue id, publication id and source screen. The subscribe click
 * then adds product, promo code, frequency and subscription-active entries before sending.
 */
package analytics

import com.audiencemedia.app1095.R
import com.calnovo.services.model.response.SubscriptionDto
import javax.inject.Inject
import resources.ResourcesRepository

/**
 * The issue profile's purchase clicks: buying the single issue or subscribing.
 */
class MagazineProfileAnalytics @Inject constructor(private val resourcesRepository: ResourcesRepository) {

    fun trackOnClickSingleIssueEvents(issueId: Int, publicationId: Int, sourceScreen: String) {
        AnalyticsTracker.trackEvent(
            resourcesRepository.getString(R.string.an_click_issue_profile_buy_issue),
            params(issueId, publicationId, sourceScreen)
        )
    }

    fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        subscription: SubscriptionDto?,
        promoCode: String?,
        frequency: String,
        sourceScreen: String,
        isSubscriptionActive: Boolean
    ) {
        val params = params(issueId, publicationId, sourceScreen)
        // The product id and promo code keys are added only when their values are non-null. A null
        // subscription or promo code therefore leaves the key out instead of sending a
        // placeholder.
        subscription?.let { params[resourcesRepository.getString(R.string.an_param_product_id)] = it.productId.toString() }
        promoCode?.let { params[resourcesRepository.getString(R.string.an_param_promo_code)] = it }
        params[resourcesRepository.getString(R.string.an_param_frequency)] = frequency
        params[resourcesRepository.getString(R.string.an_param_subscription_active)] = isSubscriptionActive.toString()
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_click_issue_profile_subscribe), params)
    }

    /**
     * Builds a new mutable map on every call, so entries added on the subscribe path never reach
     * another event. Ints are sent as decimal strings, so issue 42 becomes "42". The source-screen
     * key resolves from another module's R class.
     */
    private fun params(issueId: Int, publicationId: Int, sourceScreen: String) = hashMapOf(
        resourcesRepository.getString(R.string.an_param_issue_id) to issueId.toString(),
        resourcesRepository.getString(R.string.an_param_publication_id) to publicationId.toString(),
        resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen) to sourceScreen,
    )
}
