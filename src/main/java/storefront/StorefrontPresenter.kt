/*
 * Turns storefront view events into backend calls and navigation. Loads, refreshes and
 * subscription checks all end in fetchStorefront, which converts the response with
 * NewsstandsApiConverter and hands the rows to the view. Each request goes through
 * BasePresenter.runTask with a work block, a result block and an error block. Story taps keep one
 * pendingStory, so only the latest unfinished fetch can open the reader. Banner taps are routed by
 * kind, and link targets are parsed by prefix in openLink.
 */
package storefront

import android.app.Application
import android.view.View
import categorymodel.Category
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.recommendation.domain.RecommendationsInteractor
import com.calnovo.app.storefront.presentation.navigator.StorefrontNavigator
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.sdk.Article
import com.calnovo.services.model.mapper.NewsstandsApiConverter
import issuemodel.IssueView
import java.io.IOException
import javax.inject.Inject
import repository.NewsstandsRepository
import service.NewsstandsService
import storefrontmodel.BannerItem
import storefrontmodel.CampaignBannerItem
import storefrontmodel.ExternalBannerItem
import storefrontmodel.LinkBannerItem
import storefrontmodel.ProductBannerItem
import storefrontmodel.ScreenBannerItem
import storefrontmodel.StoryItem
import storefrontmodel.UrlBannerItem

/**
 * Loads the storefront's rows from the backend and decides where each tap leads. Network
 * failures reach the view as onNetworkError, anything else as onUnexpectedError.
 */
class StorefrontPresenter @Inject constructor(
    private val view: StorefrontView,
    private val navigator: StorefrontNavigator,
    private val newsstandsService: NewsstandsService,
    private val newsstandsRepository: NewsstandsRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val dispatchers: CoroutineDispatchers,
    application: Application
) : BasePresenter() {

    /**
     * Read once from a build resource at construction, so it stays fixed for the presenter's life.
     */
    val hasCategories: Boolean = application.resources.getBoolean(R.bool.storefront_categories_enabled)

    /** The story being fetched; null once the loading was cancelled. */
    private var pendingStory: StoryItem? = null

    /**
     * Ghost mode is shown only here; refreshes and subscription checks call fetchStorefront
     * directly.
     */
    fun loadStorefront() {
        view.showGhostMode()
        fetchStorefront()
    }

    fun onSwipedToRefresh() = fetchStorefront()

    /** The storefront shown depends on the subscriptions, so it is fetched again. */
    fun checkIfIsNotActiveSubscription() = fetchStorefront()

    private fun fetchStorefront() = runTask(
        { NewsstandsApiConverter.toStorefrontItems(newsstandsService.getStorefront(newsstandsRepository.getCurrentNewsstandId())) },
        { view.loadStorefrontLists(it) },
        { error ->
            view.hideLoading()
            // The loading indicator is hidden for both kinds of error; only the view callback
            // differs.
            if (error is IOException) view.onNetworkError() else view.onUnexpectedError()
        },
        dispatchers
    )

    /**
     * Clearing pendingStory drops a story still being fetched: when it arrives, the success block
     * finds it no longer equals pendingStory.
     */
    fun onLoadingCancelled() {
        pendingStory = null
        view.showLoading(false)
    }

    fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) =
        navigator.openList(code, listTitle, listType)

    fun onClickIssueItem(itemView: View, issueView: IssueView, sourceScreen: String) =
        navigator.openIssueProfile(issueView, sourceScreen)

    /** Also tells the recommendation engine which recommendation was followed. */
    fun onClickRecommendationItem(itemView: View, issueView: IssueView, sourceScreen: String) {
        // Both handlers are empty, so the tracking result and any failure are ignored and have no
        // effect on opening the profile.
        runTask(
            { recommendationsInteractor.trackRecClickEvent(sourceScreen, issueView.recommendationId, issueView.publicationId) },
            {},
            {},
            dispatchers
        )
        navigator.openIssueProfile(issueView, sourceScreen)
    }

    /** Fetches the story, then the reader opens it. */
    fun onClickStoryItem(story: StoryItem) {
        // Set before the fetch. If story 5 is tapped and then story 8 before 5 arrives, 5's result
        // finds pendingStory equal to story 8 and is discarded. StoryItem is a data class, so ==
        // compares fields.
        pendingStory = story
        view.showLoading(true)
        runTask(
            { newsstandsService.getStory(newsstandsRepository.getCurrentNewsstandId(), story.id) },
            { fetched ->
                if (pendingStory == story) {
                    pendingStory = null
                    view.showLoading(false)
                    navigator.openStory(Article(fetched.issueId, fetched.publicationId, fetched.id, fetched.title, fetched.publicationName, false))
                }
            },
            { error ->
                pendingStory = null
                view.showLoading(false)
                // The failed story goes with the error callback; an IOException picks the network
                // variant.
                if (error is IOException) view.onGetStoryNetworkError(story) else view.onGetStoryUnexpectedError(story)
            },
            dispatchers
        )
    }

    /**
     * Link targets name a place in the app: "publication:<id>" its issues, "subscription:<id>"
     * its subscriptions; anything else is a list code ("category:<id>" included). Campaign
     * targets are "publication:<id>".
     */
    fun onClickBannerItem(bannerItem: BannerItem) {
        // A banner whose target is null does nothing on tap, while product and screen banners
        // always navigate.
        when (bannerItem) {
            is LinkBannerItem -> bannerItem.targetResource?.let { openLink(it, bannerItem.title) }
            is ExternalBannerItem -> bannerItem.targetResource?.let { navigator.openUrl(it) }
            is UrlBannerItem -> bannerItem.targetResource?.let { navigator.openUrl(it) }
            is CampaignBannerItem -> bannerItem.targetResource?.substringAfter(PUBLICATION)?.toIntOrNull()?.let {
                // substringAfter leaves a target that lacks the prefix whole. So "publication:12"
                // and "12" both give 12, while "category:3" gives null and nothing opens.
                navigator.openSubscriptions(it, bannerItem.campaignCode)
            }
            is ProductBannerItem -> navigator.openFreeTrial(bannerItem.productId)
            is ScreenBannerItem -> navigator.openScreen(bannerItem.destScreen)
        }
    }

    private fun openLink(target: String, title: String) {
        // The id is whatever follows the first colon. "publication:11" opens publication 11.
        // "publication:abc" has no id and falls through to openList, as does "category:4", with
        // list type "issue".
        val id = target.substringAfter(':').toIntOrNull()
        when {
            target.startsWith(PUBLICATION) && id != null -> navigator.openPublication(id)
            // Subscription links go to the view, not the navigator.
            target.startsWith(SUBSCRIPTION) && id != null -> view.onSubscriptionDeeplinkOpened(id)
            else -> navigator.openList(target, title, ISSUE_LIST)
        }
    }

    fun onClickCategory(category: Category, position: Int) = navigator.openCategory(category)

    /**
     * PUBLICATION serves both link and campaign parsing; ISSUE_LIST is the list type sent for
     * generic link targets.
     */
    private companion object {
        const val PUBLICATION = "publication:"
        const val SUBSCRIPTION = "subscription:"
        const val ISSUE_LIST = "issue"
    }
}
