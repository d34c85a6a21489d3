/*
 * Drives the issue profile screen's domain actions: analytics events, sharing, loading the table
 * of contents and recommendations, opening the reader and cancelling downloads. Most analytics
 * calls build a SparseArray keyed by string resource IDs and pass it to
 * calnovoAnalyticsRepository. trackOpenIssueProfileEvent instead resolves keys to strings and
 * calls AnalyticsTracker. Recommendation-service events are started through launchInBackground on
 * the injected dispatchers and are never awaited, so callers continue without waiting for them.
 * The class holds no mutable state of its own, and its three suspend functions must be called from
 * a coroutine.
 */
package com.calnovo.app.issue.magazineprofile.domain.interactor

import android.util.SparseArray
import configuration.AppConfiguration
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.recommendation.domain.RecommendationsInteractor
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.coroutine.launchInBackground
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.SubscriptionDto
import service.NewsstandsService
import javax.inject.Inject
import sharing.ShareData
import analytics.MagazineProfileAnalytics
import analytics.CalnovoAnalyticsRepository
import repository.NewsstandsRepository
import issuemodel.IssueView
import resources.ResourcesRepository
import review.ReviewInteractor
import sharing.SharingRepository
import toc.IssueToc
import toc.IssueTocMapper
import sdk.CalnovoSdkRepository
import analytics.AnalyticsTracker

/**
 * Every dependency is constructor-injected and read-only, so an instance can be reused across
 * calls without any required setup order.
 */
class MagazineProfileInteractor @Inject constructor(
    private val configurationRepository: AppConfiguration,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val newsstandsRepository: NewsstandsRepository,
    private val newsstandsService: NewsstandsService,
    private val reviewInteractor: ReviewInteractor,
    private val magazineProfileAnalytics: MagazineProfileAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    fun trackStartPurchase() {
        calnovoAnalyticsRepository.logCustomEvent("ClickStartPurchase")
    }

    /**
     * Sharing is silently skipped when configuration disables it, so callers need no check of
     * their own.
     */
    fun shareMagazine(issueId: Int, issueName: String, publicationId: Int, publicationName: String) {
        if (configurationRepository.isSharingEnabled()) {
            sharingRepository.share(ShareData(issueId, issueName, publicationId, publicationName))
        }
    }

    /**
     * The SparseArray uses resource IDs as keys; the analytics repository, not this method, turns
     * them into parameter names.
     */
    fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId)
        params.put(R.string.an_param_publication_id, publicationId)
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_category, params)
    }

    /**
     * This is the only tracker that resolves every key to a String and sends a HashMap through the
     * static AnalyticsTracker. The two keys from com.calnovo.sdk.R come from another module's
     * resources. It then also reports a view event to the recommendation service.
     */
    fun trackOpenIssueProfileEvent(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        sourceScreen: String
    ) {
        val params = HashMap<String, String>()
        params[resourcesRepository.getString(R.string.an_param_publication_id)] = publicationId.toString()
        params[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_publication_name)] = publicationName
        params[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        params[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen)] = sourceScreen
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_event_open_issue_profile), params)
        trackViewEventYusp(publicationId)
    }

    /**
     * Private, and called only from openReader. The access-type value is checkout when isCheckout
     * is true and entitlement otherwise, resolved through getAnalyticsValue.
     */
    private fun trackOpenIssueClickEvent(issueId: Int, publicationId: String, isCheckout: Boolean) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId)
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_access_type, if (isCheckout) {
            calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_checkout)
        } else {
            calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_entitlement)
        })
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_read, params)
    }

    /**
     * articleId is optional and is added only when present. For recommendation lists,
     * recommendationId is forwarded and may be null.
     */
    fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        recommendationId: String?,
        position: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int? = null
    ) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        if (articleId != null) {
            params.put(R.string.zsdk_an_param_article_id, articleId.toString())
        }
        params.put(R.string.an_param_clicked_card_position, position.toString())
        params.put(R.string.an_param_clicked_list_name, listName)
        params.put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_card, params)
        // The matches are case-sensitive substring checks. For example, "Recommended issues" and
        // "issue_recommendation" both send a rec-click event, while "RECOMMENDATIONS" sends none.
        if (listName.contains(ANALYTICS_LIST_RECOMMENDED) ||
            listName.contains(ANALYTICS_LIST_RECOMMENDATION)) {
            trackRecClickEventYusp(publicationId, recommendationId)
        }
    }

    /**
     * The list type is always the articles value, because this event is only for the
     * table-of-contents "view all" action.
     */
    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_list_type, calnovoAnalyticsRepository.getAnalyticsValue(
            R.string.an_value_issue_profile_list_type_articles))
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_view_all, params)
    }

    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_detail_more, params)
    }

    /**
     * Both reader-app events carry no parameters; only the event resource ID is logged.
     */
    fun trackClickSignInReaderAppEvent() {
        calnovoAnalyticsRepository.logEvent(R.string.an_click_sign_in_reader_app)
    }

    fun trackClickStartReadingReaderAppEvent() {
        calnovoAnalyticsRepository.logEvent(R.string.an_click_start_reading_reader_app)
    }

    /**
     * Returns null in two ways: early when the newsstand flag is on, or whatever the mapper
     * returns for the fetched list.
     */
    suspend fun getIssueTocInformationList(issueId: Int): IssueToc? {
        // When isNewsstandEnabled() is true, no service call is made and the screen gets no table
        // of contents.
        if (configurationRepository.isNewsstandEnabled()) {
            return null
        }
        val newsstandId = newsstandsRepository.getCurrentNewsstandId()
        // A single request asks for at most 100 entries under the current newsstand ID. The code
        // fetches no further pages, so a longer table of contents is cut off at whatever the
        // service returns for this one request.
        return IssueTocMapper.transformToIssueTocList(
            issueTocList = newsstandsService.fetchIssueList(
                newsstandId = newsstandId,
                issueId = issueId,
                pageSize = 100
            )
        )
    }

    /**
     * Null means recommendations are disabled, which is different from an empty list returned by
     * the interactor. The request asks for page 1 with 25 results in the A_ITEM_YMAL section.
     */
    suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>? {
        return if (recommendationsInteractor.areRecommendationsEnabled) {
            recommendationsInteractor.getRecommendations(
                publicationId = publicationId,
                numResults = NUMBER_OF_RESULTS_TO_SHOW,
                page = RESULT_PAGE,
                appSection = A_ITEM_YMAL_ENDPOINT)
        } else {
            null
        }
    }

    /**
     * Checkout is reported through trackAddLibraryEvent rather than trackEvent, with the
     * publication name added to the usual ID pair.
     */
    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(com.calnovo.sdk.R.string.an_param_publication_name, publicationName)
        calnovoAnalyticsRepository.trackAddLibraryEvent(R.string.an_click_issue_add_library, params)
    }

    /**
     * Only purchaseMode chooses the branch. productType is used only for the recommendation
     * buy-init event. The subscription, promoCode, frequency and isSubscriptionActive values
     * matter only in the subscription branch.
     */
    fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        isSubscriptionActive: Boolean,
        subscription: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        promoCode: String?,
        sourceScreen: String
    ) {

        // Any PurchaseMode other than SINGLE_ISSUE or SUBSCRIPTION falls to the else branch and
        // records nothing.
        when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE -> {
                trackBuyInitEventYusp(publicationId, issueId, productType)
                magazineProfileAnalytics.trackOnClickSingleIssueEvents(
                    issueId,
                    publicationId,
                    sourceScreen
                )
            }
            PurchaseMode.SUBSCRIPTION -> {
                // issueId is left at its default of null here, so the buy-init event for a
                // subscription carries only the publication and product type.
                trackBuyInitEventYusp(publicationId, productTypeId = productType)
                magazineProfileAnalytics.trackOnClickSubscriptionEvents(
                    issueId,
                    publicationId,
                    subscription,
                    promoCode,
                    frequency,
                    sourceScreen,
                    isSubscriptionActive
                )
            }
            else -> Unit
        }

    }

    /**
     * Maps numeric subscription codes to a type.
     */
    enum class SubscriptionType {
        SingleIssue,
        Access,
        Time,
        Count;

        companion object {
            /**
             * Unknown codes fall back to SingleIssue. For example, 3 gives Time, while 1, 0, -1
             * and 5 all give SingleIssue.
             */
            fun getType(type: Int): SubscriptionType {
                return when (type) {
                    2 -> Count
                    3 -> Time
                    4 -> Access
                    else -> SingleIssue
                }
            }
        }
    }

    /**
     * The steps run in sequence: open the reader, log the click, start the background read event,
     * then ask for a review. If openReader throws, none of the later steps run.
     */
    suspend fun openReader(issueId: Int, publicationId: Int, isCheckout: Boolean) {
        calnovoSdkRepository.openReader(issueId)
        trackOpenIssueClickEvent(issueId, publicationId.toString(), isCheckout)
        trackReadEventYusp(issueId, publicationId)
        reviewInteractor.requestReview()
    }

    /**
     * Starts the cancel and returns at once without awaiting it, so the caller cannot tell when,
     * or whether, the cancel finished.
     */
    fun cancelDownload(issueId: Int) {
        @Suppress("DeferredResultUnused")
        launchInBackground(
            coroutineBlock = { calnovoSdkRepository.cancelDownload(issueId) },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Only reads the configuration flag; no purchase logic lives here.
     */
    fun shouldHandleGooglePurchase(): Boolean {
        return configurationRepository.isGooglePurchaseEnabled()
    }

    /*
    Yusp methods start here
     */
    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int? = null, productTypeId: Int) {
        // issueId defaults to null so that the subscription branch can omit it; productTypeId is
        // always given.
        @Suppress("DeferredResultUnused")
        launchInBackground(coroutineBlock = {
            recommendationsInteractor.trackBuyInitEvent(publicationId, issueId, productTypeId)
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Called from trackOpenIssueProfileEvent, so each profile-open event also produces one view
     * event here.
     */
    private fun trackViewEventYusp(publicationId: Int) {
        @Suppress("DeferredResultUnused")
        launchInBackground(
            coroutineBlock = { recommendationsInteractor.trackViewEvent(publicationId) },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Note the argument order: trackReadEvent takes publicationId first, which is the reverse of
     * this method's parameters.
     */
    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        @Suppress("DeferredResultUnused")
        launchInBackground(
            coroutineBlock = {
                recommendationsInteractor.trackReadEvent(publicationId, issueId)
            },
            dispatchers = coroutineDispatchers
            )
    }

    /**
     * Always reports against the A_ITEM_YMAL section, the same one getRecommendations queries.
     */
    private fun trackRecClickEventYusp(publicationId: Int, recommendationId: String?) {
        @Suppress("DeferredResultUnused")
        launchInBackground(
            coroutineBlock = {
                recommendationsInteractor.trackRecClickEvent(
                    appSection = A_ITEM_YMAL_ENDPOINT,
                    recommendationId = recommendationId,
                    publicationId = publicationId
                )
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Sends only the publication IDs of the shown items, in list order. Duplicates are kept, and
     * an empty list is still sent.
     */
    fun trackShowRecommendActionEventYusp(recommendations: List<IssueView>) {
        @Suppress("DeferredResultUnused")
        launchInBackground(
            coroutineBlock = {
                recommendationsInteractor.trackShowRecommendActionEvent(
                    appSection = A_ITEM_YMAL_ENDPOINT,
                    publicationIdList = recommendations.map { it.publicationId }
                )
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * All constants are private to this class.
     */
    private companion object Constants {
        private const val NUMBER_OF_RESULTS_TO_SHOW = 25
        private const val RESULT_PAGE = 1
        private const val A_ITEM_YMAL_ENDPOINT = "A_ITEM_YMAL"
        /**
         * These two strings are the substrings that trackClickIssueProfileCard looks for when it
         * decides whether a card click also counts as a recommendation click.
         */
        private const val ANALYTICS_LIST_RECOMMENDED = "Recommended"
        private const val ANALYTICS_LIST_RECOMMENDATION = "recommendation"
    }
}
