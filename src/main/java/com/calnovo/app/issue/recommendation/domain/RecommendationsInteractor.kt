/*
 * Passes recommendation requests straight to the newsstands service and turns each tracked user
 * action into an event: a fixed type string plus a map of named parameters, sent through one
 * private helper. The enabled flag is read from the configuration on every access rather than
 * cached.
 */
package com.calnovo.app.issue.recommendation.domain

import com.calnovo.services.model.response.IssueItemDto
import configuration.AppConfiguration
import javax.inject.Inject
import service.NewsstandsService

/** Fetches recommendations and reports to the recommendation engine what the user does. */
class RecommendationsInteractor @Inject constructor(
    private val configuration: AppConfiguration,
    private val newsstandsService: NewsstandsService
) {

    val areRecommendationsEnabled: Boolean
        get() = configuration.areRecommendationsEnabled()

    suspend fun getRecommendations(
        publicationId: Int,
        numResults: Int,
        page: Int,
        appSection: String
    ): List<IssueItemDto> = newsstandsService.getRecommendations(publicationId, numResults, page, appSection)

    /** issueId is null for a subscription, which is bought for the whole publication. */
    suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productTypeId: Int) {
        // A null issueId is still sent, as a map entry whose value is null.
        send(BUY_INIT, "publicationId" to publicationId, "issueId" to issueId, "productTypeId" to productTypeId)
    }

    suspend fun trackViewEvent(publicationId: Int) {
        send(VIEW, "publicationId" to publicationId)
    }

    suspend fun trackReadEvent(publicationId: Int, issueId: Int) {
        send(READ, "publicationId" to publicationId, "issueId" to issueId)
    }

    /**
     * recommendationId may be null and is then sent as a null entry, as in trackBuyInitEvent.
     */
    suspend fun trackRecClickEvent(appSection: String, recommendationId: String?, publicationId: Int) {
        send(REC_CLICK, "appSection" to appSection, "recommendationId" to recommendationId,
            "publicationId" to publicationId)
    }

    suspend fun trackShowRecommendActionEvent(appSection: String, publicationIdList: List<Int>) {
        // The whole id list goes in as one parameter, under the plural key publicationIds.
        send(SHOW_RECOMMEND_ACTION, "appSection" to appSection, "publicationIds" to publicationIdList)
    }

    /**
     * mapOf keeps the pairs in the order given; if a key repeated, only its last value would
     * remain.
     */
    private suspend fun send(type: String, vararg params: Pair<String, Any?>) {
        newsstandsService.sendRecommendationEvent(type, mapOf(*params))
    }

    private companion object {
        /**
         * Event type strings, sent as the first argument of every event.
         */
        const val BUY_INIT = "buy-init"
        const val VIEW = "view"
        const val READ = "read"
        const val REC_CLICK = "rec-click"
        const val SHOW_RECOMMEND_ACTION = "show-recommend-action"
    }
}
