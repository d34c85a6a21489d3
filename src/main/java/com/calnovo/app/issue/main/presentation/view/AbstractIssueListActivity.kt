/*
 * An abstract screen that shows a paged grid of issues, with the data and paging held by a
 * presenter that each subclass supplies. onCreate builds the views, passes the list identifier
 * from the intent to the presenter, and sets up the grid and its scroll listener. It then either
 * restores a saved bundle or asks for the first page. The presenter reports back through the
 * contract callbacks (loading, data, errors), and the isLoading flag those callbacks toggle stops
 * overlapping page requests. Item clicks and screen visits send analytics events built from the
 * intent extras.
 */
package com.calnovo.app.issue.main.presentation.view

import analytics.AnalyticsTracker
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.activity.BaseActivity
import com.calnovo.app.base.presentation.viewgroup.EndlessScrollListener
import com.calnovo.app.issue.filter.presentation.FilterComponent
import com.calnovo.app.issue.filter.presentation.FilterIssuesContract
import com.calnovo.app.issue.main.presentation.BaseIssueListPresenter
import com.calnovo.app.issue.main.presentation.IssueListContract
import com.calnovo.app.issue.main.presentation.view.IssueListAdapter.AdapterCallbacks
import com.calnovo.core.presentation.extension.hideGhostMode
import com.calnovo.core.presentation.extension.makeSnackbar
import com.calnovo.core.presentation.extension.setupRecyclerView
import com.calnovo.core.presentation.extension.showGhostMode
import com.calnovo.core.presentation.view.CalnovoToolbar
import app.binding.ActivityIssueListBinding
import decoration.GridSpacingDecoration
import issuemodel.IssueView
import java.lang.ref.WeakReference
import com.zendesk.sdk.R as ZendeskR
import com.calnovo.sdk.R as SdkR

/**
 * Subclasses must provide the presenter; this class answers both the presenter's contract
 * callbacks and the adapter's item callbacks.
 */
abstract class AbstractIssueListActivity : BaseActivity(),
    IssueListContract,
    AdapterCallbacks {

    companion object {
        /**
         * Only results that come back with this request code are handled in onActivityResult.
         */
        const val REQUEST_CODE_MAGAZINE_PROFILE = 1011
        /**
         * Read in trackScreen with a default of false, so the profile favorites event fires only
         * when the caller sets it to true.
         */
        const val EXTRA_FOLLOW_PUBLICATIONS_FROM_PROFILE = "FOLLOW_PUBLICATIONS_FROM_PROFILE"

        /**
         * onSaveInstanceState and restoreSavedState use this same key, so the next page number
         * survives recreation.
         */
        private fun getIssueListPage(bundle: Bundle) = bundle.getInt("ISSUE_LIST_PAGE")
        private fun setIssueListPage(bundle: Bundle, page: Int) = bundle.putInt("ISSUE_LIST_PAGE", page)

        /**
         * Each reader falls back to an empty string or 0 when the key is absent, so callers never
         * see null from these helpers.
         */
        private fun Bundle.getIssueListId(): String = getString("ISSUE_LIST_IDENTIFIER", "")
        private fun Bundle.getListType(): String = getString("LIST_TYPE", "")
        private fun Bundle.getListTitle(): String = getString("LIST_TITLE", "")
        /**
         * A missing extra reads as 0, which trackClick and trackScreen treat as the issue list
         * type.
         */
        private fun Bundle.getListViewTypeId(): Int = getInt("LIST_VIEW_TYPE_ID", 0)

        private fun setEmptyView(bundle: Bundle, emptyView: Boolean) = bundle.putBoolean("ISSUE_EMPTY_VIEW", emptyView)
        private fun isEmptyView(bundle: Bundle) = bundle.getBoolean("ISSUE_EMPTY_VIEW", false)
    }

    /**
     * Assigned in setupViews; every later step that touches views depends on that having run
     * first.
     */
    protected lateinit var binding: ActivityIssueListBinding
    private var adapter: IssueListAdapter? = null
    /**
     * Late-initialized in initializeList, which is why onConfigurationChanged checks isInitialized
     * before using it.
     */
    private lateinit var layoutManager: NpaGridLayoutManager
    private var filterComponent: FilterComponent? = null

    /**
     * Set true by showRefreshLoading and showPaginationLoading and reset by hideLoading; while
     * true, getNextIssueList does nothing.
     */
    private var isLoading: Boolean = false
    var isEditable: Boolean = true

    /**
     * The adapter takes the presenter's list identifier when it is built, so initializePresenter
     * must run before this. The column count comes from a resource, so it can differ by
     * configuration.
     */
    private fun initializeList() {
        adapter = IssueListAdapter(this, this, presenter.getPublicationListIdentifier())
        layoutManager = NpaGridLayoutManager(this, resources.getInteger(R.integer.issues_columns))
        with(binding) {
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(GridSpacingDecoration(this@AbstractIssueListActivity, SdkR.dimen.grid_item_margin))
            recyclerView.adapter = adapter
            recyclerView.setupRecyclerView()
            // Called last because the endless scroll listener needs the layoutManager assigned
            // just above.
            setViewsListeners()
        }
    }

    /**
     * The title comes from the LIST_TITLE extra, and configureToolbar lets subclasses adjust the
     * toolbar afterwards.
     */
    private fun initializeToolbar() {
        binding.toolbarIssueListId
            .toolbar
            .setupToolbar(this)
            .enableHomeAsUp(true)
            .setupCloseButton(true)
            .let { toolbar -> configureToolbar(toolbar.setTitle(intent.extras?.getListTitle())) }
    }

    private fun isListEmpty(): Boolean {
        return presenter.getDataSet().isEmpty()
    }

    private fun refreshIssueList() {
        presenter.refresh()
    }

    /**
     * Puts the saved list into both presenter and adapter and restores the next page number so
     * scrolling continues from where it stopped, all without a network request.
     */
    private fun restoreSavedState(savedInstanceState: Bundle) {
        val dataList = savedInstanceState.getParcelableArrayList<IssueView>("ISSUE_LIST") as List<IssueView>
        presenter.setDataList(dataList)
        adapter?.setDataSet(dataList)
        presenter.setNextPageNum(getIssueListPage(savedInstanceState))
        // A list saved as empty shows the empty view again, because showData is not called on this
        // path.
        if (isEmptyView(savedInstanceState)) {
            showEmptyErrorView()
        }
        filterComponent?.onRestoreSavedState(savedInstanceState)
    }

    private fun setViewsListeners() {
        with(binding) {
            swipeRefresh.setOnRefreshListener { refreshIssueList() }
            // The page arguments are ignored; the presenter keeps its own page counter.
            recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int
                ) {
                    getNextIssueList()
                }
            })
        }
    }

    private fun setupViews() {
        // The binding is stored before initializeToolbar runs, because that method reads it.
        with(ActivityIssueListBinding.inflate(layoutInflater)) {
            binding = this
            setContentView(root)
            swipeRefresh.setColorSchemeResources(SdkR.color.primaryColor)
            initializeToolbar()
        }
    }


    /**
     * GIVEN I visit any list of issues
     * WHEN The Gridded list is loading for the first time
     * THEN the Grid transition is shimmered out
     */
    private fun showGhostModeIfNecessary() {
        // A next page of 1 means nothing has loaded yet, so the shimmer only covers the first
        // load. Later pages use the adapter's loading state instead.
        if (presenter.getNextPageNum() == 1) {
            binding.recyclerView.showGhostMode()
        }
    }

    private fun showSnackBar(message: String) {
        // The retry button asks for the next page again; if makeSnackbar returns null, nothing is
        // shown.
        makeSnackbar(message = message, buttonText = getString(R.string.retry)) { getNextIssueList() }?.show()
    }

    abstract override val presenter: BaseIssueListPresenter

    /**
     * Replaces the adapter data and notifies a range one longer than the list, e.g. position 20
     * with 10 items notifies 11 items starting at 20.
     */
    override fun addData(
        issueViewList: List<IssueView>,
        position: Int
    ) {
        adapter?.setDataSet(issueViewList)
        adapter?.notifyItemRangeChanged(position, issueViewList.size + 1)
    }

    /**
     * Default is a no-op hook.
     */
    protected open fun configureToolbar(toolbar: CalnovoToolbar) = Unit

    /**
     * Reads binding, so it must be called after setupViews. Once set, showEmptyErrorView shows the
     * filter empty state.
     */
    protected fun enableFilterComponent(presenter: FilterIssuesContract.Presenter) {
        filterComponent = FilterComponent(WeakReference(this), presenter, binding.toolbarIssueListId.toolbar)
    }

    protected open fun getNextIssueList() {
        if (!isLoading) presenter.getNextPageIssueList()
    }

    override fun getSourceScreen(): String = getString(R.string.an_value_open_issue_profile_source_screen_compact_list)

    /**
     * Clears every loading indicator (swipe spinner, adapter loading state, ghost mode) and lets
     * page requests through again.
     */
    override fun hideLoading() {
        isLoading = false
        with(binding) {
            if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
            adapter?.setLoading(false)
            recyclerView.hideGhostMode()
        }
    }

    /**
     * Uses an empty identifier when the intent has no extras.
     */
    protected open fun initializePresenter() {
        presenter.setPublicationListIdentifier(intent.extras?.getIssueListId() ?: "")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // For the magazine profile request, RESULT_OK is passed straight on. Codes 1000 and 1001
        // refresh the list and are passed on too. Any other result code is ignored.
        when (requestCode) {
            REQUEST_CODE_MAGAZINE_PROFILE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        setResult(RESULT_OK)
                    }
                    1000, 1001 -> {
                        presenter.refresh()
                        setResult(resultCode)
                    }
                }
            }
        }
    }

    override fun onClickIssueItem(
        view: View,
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        tab: String?
    ) {
        // Navigation happens first, then the click is tracked with the same item data.
        presenter.navigateToIssueDetail(
            issueView, view, getSourceScreen()
        )
        trackClick(issueView, issueListIdentifier, position, tab)
    }

    override fun onLongClickIssueItem(
        view: View,
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        tab: String?
    ) = Unit

    /**
     * Recomputes the column count for the new configuration without rebuilding the adapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::layoutManager.isInitialized) {
            layoutManager.setSpanCount(resources.getInteger(R.integer.issues_columns))
        }
    }

    /**
     * Order matters: views are built before anything reads binding, and the identifier is set
     * before the adapter captures it. The service is registered before the first load or the
     * restore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        initializePresenter()
        initializeList()
        presenter.registerService()
        // restore saved state or initial load
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState)
        } else {
            getNextIssueList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerService in onCreate.
        presenter.unregisterService()
    }

    /**
     * With no items, a full-screen error with a retry action is shown; otherwise a snackbar keeps
     * the loaded items visible.
     */
    override fun onNetworkError() {
        if (isListEmpty()) {
            showNetworkErrorView(binding.errorView.errorContainer) { getNextIssueList() }
        } else {
            showSnackBar(getString(ZendeskR.string.network_activity_no_connectivity))
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val nextPage = presenter.getNextPageNum()
        setIssueListPage(outState, nextPage)

        val currentData = presenter.getDataSet()
        // The presenter's data set must be an ArrayList at runtime for this cast to succeed.
        outState.putParcelableArrayList("ISSUE_LIST", currentData as ArrayList<IssueView>)
        setEmptyView(outState, currentData.isEmpty())

        // Filter component save instance
        filterComponent?.onSaveInstanceState(outState)
    }

    override fun onUnexpectedError() {
        if (isListEmpty()) {
            showUnexpectedErrorView(binding.errorView.errorContainer) { getNextIssueList() }
        } else {
            showSnackBar(getString(R.string.unexpected_error))
        }
    }

    protected fun setFiltersEnabled(enable: Boolean) {
        filterComponent?.setFiltersEnabled(enable)
    }

    override fun setResultOk() {
        setResult(RESULT_OK)
    }

    /**
     * Any earlier error view is cleared, and an empty result switches to the empty view instead of
     * an empty grid.
     */
    override fun showData(issueList: List<IssueView>) {
        hideErrorView()
        adapter?.setDataSet(issueList)
        filterComponent?.onShowData()
        if (issueList.isEmpty()) {
            showEmptyErrorView()
        }
    }

    override fun showDeletedConfirmationMessage(publicationsDeleted: List<String>) {
        // One removed name is put into the message; two or more use the generic plural text.
        val message = if (publicationsDeleted.size == 1) {
            getString(SdkR.string.followpublication_favorites_removed, publicationsDeleted[0])
        } else
            getString(SdkR.string.followpublication_favorites_removed_multi)
        makeSnackbar(message)?.show()
    }

    /**
     * With a filter component, the empty state offers to clear filters; without one, the presenter
     * decides the title, message, image and retry action.
     */
    protected open fun showEmptyErrorView() {
        filterComponent?.let {
            showErrorViewWith(
                R.string.filter_list_empty_results,
                null,
                R.string.filter_list_empty_results_cta,
                R.drawable.empty_state_filter_list,
                binding.errorView.errorContainer
            ) { filterComponent?.clearFilters() }
        } ?: presenter.getEmptyViewContents().apply {
            showErrorViewWith(title, message, buttonLabel, image, binding.errorView.errorContainer, tryAgainBlock)
        }
    }

    /**
     * The show flag is ignored; this always behaves as a refresh load.
     */
    override fun showLoading(show: Boolean) = showRefreshLoading()

    /**
     * Unlike a refresh, this shows only the adapter's loading state and never the ghost mode or
     * the error view reset.
     */
    override fun showPaginationLoading() {
        isLoading = true
        adapter?.setLoading(true)
    }

    override fun showRefreshLoading() {
        isLoading = true
        hideErrorView()
        showGhostModeIfNecessary()
    }

    /**
     * If the intent has no extras, listViewTypeId is null rather than 0, so the source screen
     * falls to the publication list value.
     */
    open fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, tab: String?) {
        val publicationId = "${issueView.publicationId}"
        val issueId = "${issueView.issueId}"
        val itemPosition = "$position"
        val clickedCardType = intent.extras?.getListType() ?: ""
        val clickedListName = intent.extras?.getListTitle() ?: ""
        val listViewTypeId = intent?.extras?.getListViewTypeId()

        val sourceScreen =
            if (listViewTypeId == 0) {
                getString(R.string.an_issue_list)
            } else{
               getString(R.string.an_publication_list)
            }

        trackClickStorefrontCard(
                issueListIdentifier,
                publicationId,
                issueId,
                itemPosition,
                clickedCardType,
                clickedListName,
                sourceScreen
        )
    }

    open fun trackClickStorefrontCard(
        listIdentifier: String?,
        publicationId: String,
        issueId: String,
        position: String,
        listType: String,
        listName: String,
        sourceScreen: String
    ) {
        // Keys are resource strings, and a null list identifier is sent as an empty string.
        val attributes =
            hashMapOf(
                getString(R.string.an_param_publication_id) to publicationId,
                getString(SdkR.string.an_param_list_id) to (listIdentifier ?: ""),
                getString(R.string.an_param_issue_id) to issueId,
                getString(R.string.an_param_clicked_card_position) to position,
                getString(R.string.an_param_clicked_list_name) to listName,
                getString(R.string.an_param_clicked_card_type) to listType,
                getString(SdkR.string.an_param_source_screen) to sourceScreen
            )
        AnalyticsTracker.trackEvent(getString(R.string.an_click_storefront_card), attributes)
    }

    /**
     * Type 0 tracks the issue list screen and type 3 the publication list; other types send no
     * list screen event. The followed publications check runs separately, so both events can fire
     * on one resume.
     */
    open fun trackScreen(vararg params: String) {
        with(
            hashMapOf<String, String>().apply {
                this[getString(SdkR.string.an_param_list_id)] = presenter.getPublicationListIdentifier()
            }
        ) {
            val listViewTypeId = intent?.extras?.getListViewTypeId()
            if (listViewTypeId == 0) {
                AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_issue_list), this)
            } else if(listViewTypeId == 3) {
                AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_publication_list), this)
            }
            if (intent?.extras?.getIssueListId() == "followed_publications") {
                if (intent.getBooleanExtra(EXTRA_FOLLOW_PUBLICATIONS_FROM_PROFILE, false)) {
                    AnalyticsTracker.trackScreen(
                        getString(R.string.an_more),
                        getString(R.string.an_screen_profile_favorites),
                        this
                    )
                }
            }
        }
    }

}
