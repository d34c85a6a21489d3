/*
 * Drives the issue profile. start keeps the issue from the intent, may open the reader on it at
 * once, and calls loadIssue. loadIssue fetches the issue for the current newsstand, replaces the
 * stored issue and shows it. Each successful load then starts two independent tasks, one for the
 * table of contents and one for the recommendations, so they may arrive in either order. All later
 * actions read the stored issue.
 */
package com.calnovo.app.issue.magazineprofile.presentation

import com.calnovo.app.issue.magazineprofile.domain.interactor.MagazineProfileInteractor
import com.calnovo.app.issue.main.navigator.IssueNavigator
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.mapper.NewsstandsApiConverter
import com.calnovo.services.model.request.PurchaseMode
import issuemodel.IssueView
import java.io.IOException
import javax.inject.Inject
import repository.NewsstandsRepository
import sdk.CalnovoSdkRepository
import service.NewsstandsService

/**
 * Loads the issue, then its table of contents and recommendations, and runs the profile's
 * actions on it.
 */
class MagazineProfilePresenter @Inject constructor(
    private val view: MagazineProfileContract,
    private val interactor: MagazineProfileInteractor,
    private val newsstandsService: NewsstandsService,
    private val newsstandsRepository: NewsstandsRepository,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val issueNavigator: IssueNavigator,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BasePresenter() {

    /** The issue as opened, then as loaded. */
    lateinit var issue: IssueView
        private set
    private var sourceScreen = ""
    /**
     * Set by start and cleared by the first successful load, so the open event is tracked once
     * even if loadIssue is retried.
     */
    private var trackOpenPending = false

    /**
     * firstOpen tracks the opening once the issue is loaded; openReader opens the reader at once.
     */
    fun start(issue: IssueView, sourceScreen: String, firstOpen: Boolean, openReader: Boolean) {
        this.issue = issue
        this.sourceScreen = sourceScreen
        trackOpenPending = firstOpen
        // This runs before loading, so the reader opens on the issue as passed in, not as loaded.
        if (openReader) openReader()
        loadIssue()
    }

    fun loadIssue() {
        view.showLoading()
        runTask(
            block = {
                NewsstandsApiConverter.toIssueView(newsstandsService.getIssue(newsstandsRepository.getCurrentNewsstandId(), issue.issueId))
            },
            onSuccess = { loaded ->
                issue = loaded
                view.showIssue(loaded, calnovoSdkRepository.isDownloaded(loaded.issueId))
                if (trackOpenPending) {
                    trackOpenPending = false
                    interactor.trackOpenIssueProfileEvent(loaded.issueId, loaded.publicationId, loaded.publicationName, sourceScreen)
                }
                loadContents()
            },
            onError = { error -> if (error is IOException) view.onNetworkError() else view.onUnexpectedError() },
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    private fun loadContents() {
        // Both tasks read issue when they run, and by then it holds the loaded issue.
        runTask(
            block = { interactor.getIssueTocInformationList(issue.issueId) },
            onSuccess = view::showTableOfContents,
            coroutineDispatchers = coroutineDispatchers,
        )
        // A null recommendations result changes nothing on screen; any list, even an empty one, is
        // shown and then tracked.
        runTask(
            block = { interactor.getRecommendations(issue.publicationId)?.map(NewsstandsApiConverter::toIssueView) },
            onSuccess = { recommendations ->
                if (recommendations != null) {
                    view.showRecommendations(recommendations)
                    interactor.trackShowRecommendActionEventYusp(recommendations)
                }
            },
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    fun openReader() {
        // Any failure to open the reader shows only the unexpected-error message, whatever its
        // cause.
        runTask(
            block = { interactor.openReader(issue.issueId, issue.publicationId, isCheckout = false) },
            onSuccess = {},
            onError = { view.onUnexpectedError() },
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    /**
     * Sharing uses the stored issue, so after a load it carries the loaded name.
     */
    fun share() = interactor.shareMagazine(issue.issueId, issue.name, issue.publicationId, issue.publicationName)

    /** The kind of subscription is picked afterwards, in the subscription dialog. */
    fun trackSubscribe(profileScreen: String) = interactor.trackClickPurchase(
        issue.issueId, issue.publicationId, productType = 0, isSubscriptionActive = false, subscription = null,
        frequency = "", purchaseMode = PurchaseMode.SUBSCRIPTION, promoCode = null, sourceScreen = profileScreen
    )

    fun cancelDownload() = interactor.cancelDownload(issue.issueId)

    fun onRecommendationClicked(recommended: IssueView, position: Int, listName: String, profileScreen: String) {
        // The click is tracked with the card's recommendationId and position before navigating to
        // that issue's detail.
        interactor.trackClickIssueProfileCard(
            recommended.publicationId, recommended.issueId, recommended.recommendationId, position, listName, profileScreen
        )
        issueNavigator.navigateToIssueDetail(recommended, profileScreen)
    }
}
