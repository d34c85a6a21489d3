/*
 * Drives a paged issue list. refresh and getNextPageIssueList ask the interactor for one slice of
 * issues, and the callbacks either replace or extend dataSet before telling the IssueListContract
 * what to draw. The presenter keeps the paging state (next page, whether more pages exist, and the
 * timestamp sent with each request), and the screen can save and restore it through the getters
 * and setters. After an IOException the presenter marks itself as waiting, and
 * onConnectionAvailable then repeats the same page. Subclasses narrow the list through getCriteria
 * and replace the empty state through getEmptyViewContents.
 */
package com.calnovo.app.issue.main.presentation

import android.app.Application
import android.view.View
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.main.domain.interactor.IssueInteractor
import com.calnovo.app.issue.main.navigator.IssueNavigator
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import connection.ConnectionObserver
import connectivity.ConnectivityServiceConnection
import issuemodel.IssueView
import java.io.IOException
import navigation.HomeNavigator

/**
 * What an empty list shows instead: a title, and optionally a message, an image and a button
 * that runs tryAgainBlock.
 */
class EmptyViewContents(
    val title: Int,
    val message: Int?,
    val buttonLabel: Int?,
    val image: Int?,
    val tryAgainBlock: (() -> Unit)?,
)

/**
 * Loads an issue list page by page (PAGE_SIZE issues each) and keeps what was loaded. A failed
 * load for want of network is tried again when the network comes back.
 */
abstract class BaseIssueListPresenter(
    private val view: IssueListContract,
    private val interactor: IssueInteractor,
    private val issueNavigator: IssueNavigator,
    private val homeNavigator: HomeNavigator,
    application: Application,
    private val connectivityServiceConnection: ConnectivityServiceConnection,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BasePresenter(), ConnectionObserver {

    /**
     * Sent unchanged with every request; it stays empty until the screen calls
     * setPublicationListIdentifier, and refresh leaves it alone.
     */
    private var publicationListIdentifier = ""
    /**
     * Kept as a mutable ArrayList because later pages are appended in place; setDataList and a
     * first page replace it with a fresh copy.
     */
    private var dataSet = ArrayList<IssueView>()
    /**
     * One-based; page n asks for offset (n - 1) * PAGE_SIZE, so page 3 starts at issue 20.
     */
    private var nextPageNum = 1
    /**
     * Turned false by a page shorter than PAGE_SIZE. It is checked only for pages after the first,
     * so a refresh always loads.
     */
    private var hasMorePages = true
    /**
     * Set only by a load that failed with an IOException, and cleared as soon as a load starts, so
     * a second connection event during a load starts nothing.
     */
    private var waitingForNetwork = false
    /**
     * Sent with every page request and renewed only by refresh, so all pages of one pass over the
     * list share the same value.
     */
    private var timestamp = System.currentTimeMillis()

    fun getPublicationListIdentifier() = publicationListIdentifier

    fun setPublicationListIdentifier(identifier: String) {
        publicationListIdentifier = identifier
    }

    /** An ArrayList, so the screen can save it as it is. */
    fun getDataSet(): List<IssueView> = dataSet

    /**
     * Copies the list, so later appends never touch the caller's list.
     */
    fun setDataList(list: List<IssueView>) {
        dataSet = ArrayList(list)
    }

    fun getNextPageNum() = nextPageNum

    /**
     * For restoring state: the next getNextPageIssueList loads this page, and appends it when the
     * page is above 1.
     */
    fun setNextPageNum(page: Int) {
        nextPageNum = page
    }

    /** What narrows the list; "" for none. */
    protected open fun getCriteria() = ""

    /** Loads the list again from its first page. */
    fun refresh() {
        // Resets paging first so the call below takes the first-page branch, which replaces
        // dataSet and shows the refresh indicator rather than the pagination one.
        nextPageNum = 1
        hasMorePages = true
        timestamp = System.currentTimeMillis()
        getNextPageIssueList()
    }

    /** The first page replaces the list; a later one, once a full page came back, is added to it. */
    fun getNextPageIssueList() {
        // Captured so the callbacks work with the page this request asked for, even if nextPageNum
        // changes before they run.
        val page = nextPageNum
        // Page 1 always loads; a later page is skipped once a short page has shown the list ended.
        if (page > 1 && !hasMorePages) return
        if (page == 1) view.showRefreshLoading() else view.showPaginationLoading()
        waitingForNetwork = false
        // With PAGE_SIZE 10, page 2 asks for offset 10 and count 10. A full page of 10 keeps
        // hasMorePages true, while 7 or 0 issues end paging. nextPageNum moves only on success, so
        // a failed page is asked for again.
        runTask(
            block = {
                interactor.getIssues(publicationListIdentifier, (page - 1) * PAGE_SIZE, PAGE_SIZE, getCriteria(), timestamp)
            },
            onSuccess = { issues ->
                view.hideLoading()
                hasMorePages = issues.size == PAGE_SIZE
                nextPageNum = page + 1
                if (page == 1) {
                    // A copy, so later pages are appended to the presenter's own list rather than
                    // to the interactor's result.
                    dataSet = ArrayList(issues)
                    view.showData(dataSet)
                } else {
                    // The old size is where the new rows start: 10 shown plus 10 loaded gives
                    // addData with 20 items and position 10.
                    val position = dataSet.size
                    dataSet.addAll(issues)
                    view.addData(dataSet, position)
                }
            },
            onError = { error ->
                view.hideLoading()
                if (error is IOException) {
                    // Only network failures arm the retry on reconnect; other errors are not
                    // retried automatically.
                    waitingForNetwork = true
                    view.onNetworkError()
                } else {
                    view.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers,
        )
    }

    fun navigateToIssueDetail(issueView: IssueView, view: View, sourceScreen: String) {
        issueNavigator.navigateToIssueDetail(issueView, sourceScreen)
    }

    /**
     * Default empty state: no message and no image, with a button that opens the shop entry of the
     * home menu.
     */
    open fun getEmptyViewContents() = EmptyViewContents(
        title = R.string.issue_list_empty,
        message = null,
        buttonLabel = R.string.back_to_shop,
        image = null,
        tryAgainBlock = { homeNavigator.navigateToMenu(R.id.menu_shop) },
    )

    /**
     * onConnectionAvailable can retry only while the presenter is registered here.
     */
    fun registerService() = connectivityServiceConnection.register(this)

    fun unregisterService() = connectivityServiceConnection.unregister(this)

    /**
     * Repeats the page that failed with an IOException; if nothing failed, a regained connection
     * does nothing.
     */
    override fun onConnectionAvailable() {
        if (waitingForNetwork) getNextPageIssueList()
    }

    override fun onConnectionLost() = Unit

    companion object {
        /**
         * Both the page length requested and the result size that means another page may follow.
         */
        const val PAGE_SIZE = 10
    }
}
