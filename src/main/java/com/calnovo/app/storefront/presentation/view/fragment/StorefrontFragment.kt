/*
 * Runs the storefront screen: it inflates its binding, builds a StorefrontAdapter over a list it
 * owns, and asks the presenter to load the storefront once the activity is created. The presenter
 * answers through the StorefrontView callbacks, which refill that list in place, hide loading and
 * error state, or show an error view or snackbar with a retry. Taps from the adapters come in
 * through the listener interfaces and go to the presenter, and card and banner taps are also
 * reported to AnalyticsTracker. Activity results reload the storefront or recheck the
 * subscription, and each result is then passed on to the subscription dialog if one was opened.
 */
package com.calnovo.app.storefront.presentation.view.fragment

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import basemodel.BaseItem
import basemodel.RecyclerItem
import categorymodel.Category
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.adapter.BaseRecyclerAdapter
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogFragment
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogListener
import com.calnovo.app.storefront.presentation.navigator.StorefrontNavigator
import com.calnovo.app.storefront.presentation.view.adapter.StorefrontAdapter
import com.calnovo.app.storefront.presentation.view.adapter.StorefrontCategoryAdapter
import com.calnovo.app.storefront.presentation.view.adapter.StorefrontListAdapter
import com.calnovo.app.storefront.presentation.view.viewgroup.BaseTitledRecyclerView
import com.calnovo.core.presentation.extension.hideGhostMode
import com.calnovo.core.presentation.extension.hideProgress
import com.calnovo.core.presentation.extension.setupLayout
import com.calnovo.core.presentation.extension.showGhostMode
import com.calnovo.core.presentation.extension.showProgress
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType
import app.binding.StorefrontBinding
import issuemodel.IssueView
import storefront.StorefrontPresenter
import storefront.StorefrontView
import storefrontmodel.BannerItem
import storefrontmodel.CampaignBannerItem
import storefrontmodel.ExternalBannerItem
import storefrontmodel.LinkBannerItem
import storefrontmodel.ProductBannerItem
import storefrontmodel.ScreenBannerItem
import storefrontmodel.StoryItem
import storefrontmodel.UrlBannerItem
import timber.log.Timber
import javax.inject.Inject

/**
 * Acts as the view for StorefrontPresenter and as the click listener for the storefront adapters,
 * so most methods only forward to the presenter or to analytics.
 */
class StorefrontFragment : StorefrontBaseFragment<StorefrontBinding>(),
    StorefrontView,
    BaseRecyclerAdapter.ViewAllListener,
    StorefrontCategoryAdapter.CategoryClickListener,
    BaseTitledRecyclerView.TitledRecyclerListener,
    DialogInterface.OnCancelListener,
    SubscriptionModesDialogListener,
    StorefrontListAdapter.RecyclerItemClickListener {
    /**
     * Injected before use; refresh checks isInitialized so that a call arriving before injection
     * does nothing instead of throwing UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: StorefrontPresenter
    /**
     * Both stay null until initRecyclerView runs, so every use goes through a safe call and
     * anything done earlier is skipped.
     */
    private var adapter: StorefrontAdapter? = null
    /**
     * The same list object goes to the adapter's constructor, and loadStorefrontLists clears and
     * refills that object instead of assigning a new one.
     */
    private var dataset: MutableList<BaseItem>? = null
    /**
     * Kept so that onPurchaseCompleted can dismiss the dialog and onActivityResult can pass
     * results on to it.
     */
    private var multisubscriptionDialog: SubscriptionModesDialogFragment? = null

    override fun getSourceScreen(): String = getString(R.string.an_storefront)

    override fun getErrorView(): View = binding.errorLayout.errorView

    /**
     * Ignored on purpose of the code shown: getErrorView always returns the view from the
     * binding's error layout.
     */
    override fun setErrorView(errorView: View) {}

    override fun attachBinding(
        list: MutableList<StorefrontBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        // Exactly one binding is added, inflated with the given container and attachToRoot flag.
        list.add(StorefrontBinding.inflate(layoutInflater, container, attachToRoot))
    }

    override val viewContext: Context?
        get() = context

    override val signInTitle: String get() = getString(R.string.sign_in_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The recycler is set up before loadStorefront, so a presenter callback into
     * loadStorefrontLists finds a non-null dataset; in the other order the safe call would skip
     * the update and the screen would stay empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
        initSwipeToRefresh()
        presenter.loadStorefront()
    }

    /**
     * Hides the spinner and error view first, then replaces the whole list and redraws it with
     * notifyDataSetChanged; nothing changes if dataset is still null.
     */
    override fun loadStorefrontLists(storefrontEntity: List<BaseItem>) {
        onPreDraw()
        this.dataset?.run {
            clear()
            addAll(storefrontEntity)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the key "recyclers_dataset"; the cast holds because initRecyclerView
        // creates an ArrayList, and before that a null entry is written.
        outState.putParcelableArrayList("recyclers_dataset", this.dataset as ArrayList<BaseItem>?)
        super.onSaveInstanceState(outState)
    }

    private fun initRecyclerView() {
        dataset = ArrayList()
        // The fragment is passed for four listener roles, and presenter.hasCategories is read only
        // once here, when the adapter is built.
        adapter = StorefrontAdapter(
            requireContext(),
            dataset as ArrayList<BaseItem>,
            this,
            this,
            this,
            this,
            presenter.hasCategories
        )
        withBinding {
            recyclerView.adapter = this@StorefrontFragment.adapter
            setupLayout(recyclerView)
        }
    }

    private fun initSwipeToRefresh() {
        withBinding {
            swipeRefreshLayout.run {
                // A swipe goes through refresh, so it reaches presenter.onSwipedToRefresh only
                // after injection.
                setOnRefreshListener({ this@StorefrontFragment.refresh() })
                setColorSchemeResources(com.calnovo.sdk.R.color.primaryColor)
            }
        }
    }

    override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        presenter.onViewAllClicked(code, listTitle, listType, position)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Setting the same adapter again makes the RecyclerView drop its current item views and
        // bind them again from the adapter under the new configuration.
        binding.recyclerView.adapter = this.adapter
    }

    override fun onPurchaseCompleted() {
        // The dialog is dismissed only while it is added, so a dialog that was never shown or is
        // already gone is left alone.
        multisubscriptionDialog?.takeIf { it.isAdded }?.dismissDialog()
    }

    override fun showMagazineSubscriptionError() {
        showSnackbar(R.string.unexpected_error)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        presenter.onLoadingCancelled()
    }

    private fun onPreDraw() {
        hideLoading()
        hideErrorView()
    }

    override fun showSnackbar(messageRes: Int) {
        showSnackbar(getString(messageRes))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is only acted on when the result code is RESULT_OK, 1000 or 1001.
        // Request code 1001, an issue profile and a category's list reload the storefront, and
        // 1024 rechecks the subscription state.
        if (resultCode == Activity.RESULT_OK ||
            resultCode == 1000 ||
            resultCode == 1001) {
            // Request codes not listed here fall through without any action.
            when (requestCode) {
                1001 -> presenter.loadStorefront()
                1024 -> presenter.checkIfIsNotActiveSubscription()
                AbstractIssueListActivity.REQUEST_CODE_MAGAZINE_PROFILE,
                StorefrontNavigator.CATEGORY_REQUEST -> presenter.loadStorefront()
            }
        }
        // Runs for every result, whatever the result code, after the fragment's own handling.
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Works only when the host is an AppCompatActivity; with any other host the call does nothing,
     * for true and false alike.
     */
    override fun showLoading(show: Boolean) {
        (activity as? AppCompatActivity)?.run { showProgress(show) }
    }

    override fun showGhostMode() {
        hideErrorView()
        binding.recyclerView.showGhostMode()
    }

    /**
     * Clears all three loading indicators: the swipe spinner, the ghost placeholders in the list
     * and the activity's progress view.
     */
    override fun hideLoading() {
        withBinding {
            swipeRefreshLayout.apply {
                if (isRefreshing) {
                    isRefreshing = false
                }
            }
            recyclerView.hideGhostMode()
            (activity as? AppCompatActivity)?.run { hideProgress() }
        }
    }

    /**
     * A regained connection runs the same path as a swipe to refresh.
     */
    override fun onConnectionAvailable() {
        refresh()
    }

    override fun onConnectionLost() {
    }

    /**
     * Without this guard, reading an uninitialized lateinit presenter would throw.
     */
    override fun refresh() {
        if (::presenter.isInitialized) {
            presenter.onSwipedToRefresh()
        }
    }

    /**
     * A null context means the fragment is no longer attached, so nothing is shown. With no rows
     * on screen the full error view is shown; with rows already visible a snackbar keeps them in
     * view. Both retry through loadStorefront.
     */
    override fun onNetworkError() {
        if (context != null) {
            if (binding.recyclerView.childCount == 0) {
                showNetworkErrorView { presenter.loadStorefront() }
            } else {
                showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry), {
                    presenter.loadStorefront()
                })
            }
        }
    }

    override fun onGetStoryNetworkError(story: StoryItem) {
        onGetStoryError(story, getString(R.string.network_error), null)
    }

    override fun onGetStoryUnexpectedError(story: StoryItem) {
        onGetStoryError(story, getString(R.string.unexpected_error), null)
    }

    /**
     * Logs with the throwable when there is one, and the retry runs onClickStoryItem again with
     * the same story.
     */
    override fun onGetStoryError(story: StoryItem, message: String, error: Throwable?) {
        if (error != null)
            Timber.w(error, "Story request error")
        else Timber.w("Story request error")
        if (context != null) {
            showLoading(false)
            showSnackbar(message, getString(R.string.retry), { presenter.onClickStoryItem(story) })
        }
    }

    /**
     * Same choice as onNetworkError: with zero child views the unexpected-error view replaces the
     * list, otherwise a retry snackbar appears over the shown content.
     */
    override fun onUnexpectedError() {
        if (context != null) {
            if (binding.recyclerView.childCount == 0) {
                showUnexpectedErrorView { presenter.loadStorefront() }
            } else {
                showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry), {
                    presenter.loadStorefront()
                })
            }
        }
    }

    /**
     * The cast depends on listType: "recommendation" and every other type except "article" expect
     * an IssueView, and "article" expects a StoryItem; an item of another class throws
     * ClassCastException.
     */
    override fun onClickRecyclerItem(
        view: View,
        baseRecyclerItem: RecyclerItem,
        listCode: String,
        position: Int,
        listType: String,
        listTitle: String
    ) {
        // Worked out once for the two issue branches; the article branch reads the same fields
        // again from the item after the smart cast.
        val publicationId = baseRecyclerItem.publicationId.toString()
        val issueId = baseRecyclerItem.issueId.toString()
        when {
            listType == "recommendation" -> {
                presenter.onClickRecommendationItem(
                    view,
                    baseRecyclerItem as IssueView,
                    getString(R.string.an_value_open_issue_profile_source_screen_shop)
                )
                // listName overwrites the list-name entry that listTitle set, so recommendation
                // taps report the recommended-issues name instead of the list's own title.
                trackClickStorefrontCard(
                    listCode = listCode,
                    publicationId = publicationId,
                    issueId = issueId,
                    articleId = "",
                    position = position,
                    listType = listType,
                    listTitle = listTitle,
                    listName = getString(R.string.an_list_recommended_issues)
                )
            }
            listType == "article" -> {
                presenter.onClickStoryItem(baseRecyclerItem as StoryItem)
                // Only this branch sends a real article id; the other two pass an empty string,
                // which still adds an article id entry because only null skips it.
                trackClickStorefrontCard(
                    listCode = listCode,
                    publicationId = baseRecyclerItem.publicationId.toString(),
                    issueId = baseRecyclerItem.issueId.toString(),
                    articleId = baseRecyclerItem.id.toString(),
                    position = position,
                    listType = listType,
                    listTitle = listTitle,
                    listName = null
                )
            }
            else -> {
                presenter.onClickIssueItem(
                    view,
                    baseRecyclerItem as IssueView,
                    getString(R.string.an_value_open_issue_profile_source_screen_shop)
                )
                trackClickStorefrontCard(
                    listCode = listCode,
                    publicationId = publicationId,
                    issueId = issueId,
                    articleId = "",
                    position = position,
                    listType = listType,
                    listTitle = listTitle,
                    listName = null
                )
            }
        }
    }

    /**
     * The presenter is told first, and the analytics event is built after. The type checks are
     * separate ifs, not an else chain, so a banner that matches none of them sends only its id and
     * condition, and if a banner matched more than one, the later type and destination would win.
     */
    override fun onBannerClickedListener(bannerItem: BannerItem) {
        presenter.onClickBannerItem(bannerItem)

        //Analytics
        val params = HashMap<String, String>()

        params[getString(com.calnovo.sdk.R.string.an_param_banner_id)] = bannerItem.id.toString()

        if (bannerItem is LinkBannerItem) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type1)
            // A missing targetResource is sent as an empty string, and the same holds in the
            // branches below.
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }

        if (bannerItem is ExternalBannerItem) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }

        if (bannerItem is CampaignBannerItem) {
            // External and campaign banners report the same type value, and only campaign banners
            // add a campaign id, which is empty when campaignCode is null.
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
            params[getString(com.calnovo.sdk.R.string.an_param_banner_campaign_id)] = bannerItem.campaignCode ?: ""
        }


        if (bannerItem is UrlBannerItem) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type4)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }

        if (bannerItem is ProductBannerItem) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type2)
            // Product banners always report the product-page screen as their destination, not a
            // value taken from the banner.
            params[getString(R.string.an_param_banner_dest_screen)] = getString(R.string.an_screen_product_page)
        }

        if (bannerItem is ScreenBannerItem) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type5)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.destScreen
        }

        // Any trackCondition outside these four values falls to the empty-condition string.
        val conditionAnalytic = when (bannerItem.trackCondition) {
            ConditionType.SignedOut -> getString(R.string.an_param_banner_condition_signed_out)
            ConditionType.SignedIn -> getString(R.string.an_param_banner_condition_signed_in)
            ConditionType.Subscribed -> getString(R.string.an_param_banner_condition_subscription)
            ConditionType.NotSubscribed -> getString(R.string.an_param_banner_condition_no_subscription)
            else -> getString(R.string.an_param_banner_condition_empty)
        }

        params[getString(R.string.an_param_banner_condition)] = conditionAnalytic

        AnalyticsTracker.trackEvent(getString(R.string.an_click_banner_top), params)
    }

    override fun onCategoryClickedListener(category: Category, position: Int) {
        presenter.onClickCategory(category, position)
    }

    /**
     * Builds one click event: publication, list code, issue, position, title and type are always
     * present, the article id only when it is not null, and the source screen is always the
     * storefront.
     */
    private fun trackClickStorefrontCard(
        listCode: String,
        publicationId: String,
        issueId: String,
        articleId: String?,
        position: Int,
        listType: String,
        listTitle: String,
        listName: String?
    ) {

        val params = HashMap<String, String>()
        params[getString(R.string.an_param_publication_id)] = publicationId
        params[getString(com.calnovo.sdk.R.string.an_param_list_id)] = listCode
        params[getString(R.string.an_param_issue_id)] = issueId
        articleId?.let { params[getString(R.string.an_param_article_id)] = it }
        params[getString(R.string.an_param_clicked_card_position)] = position.toString()
        params[getString(R.string.an_param_clicked_list_name)] = listTitle
        params[getString(R.string.an_param_clicked_card_type)] = listType
        params[getString(com.calnovo.sdk.R.string.an_param_source_screen)] = getString(R.string.an_storefront)
        // Written under the same key as listTitle above, so a non-null listName replaces the
        // title; for example a recommendation tap sends the recommended-issues name.
        listName?.let {
            params[getString(R.string.an_param_clicked_list_name)] = listName
        }

        AnalyticsTracker.trackEvent(getString(R.string.an_click_storefront_card), params)
    }

    override fun onSubscriptionDeeplinkOpened(publicationId: Int) {
        // A new dialog is built each time and replaces the stored reference, so later results and
        // purchase completion go only to the newest dialog.
        multisubscriptionDialog = SubscriptionModesDialogFragment.newInstance(null, publicationId, null, null)
        multisubscriptionDialog?.show(requireFragmentManager(),
            SubscriptionModesDialogFragment.TAG)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so each return records a
        // screen view.
        trackScreen()
    }

    fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_storefront))
    }
}
