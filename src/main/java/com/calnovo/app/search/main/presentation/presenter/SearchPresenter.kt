/*
 * Serves the search tab and the results fragment that searches through it. The query is run
 * against the current newsstand and the issues are converted to IssueView. Errors go back to the
 * results view that asked.
 */
package com.calnovo.app.search.main.presentation.presenter

import com.calnovo.app.search.main.presentation.view.fragment.SearchScreen
import com.calnovo.app.search.main.presentation.view.fragment.results.SearchResultsView
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.mapper.NewsstandsApiConverter
import java.io.IOException
import javax.inject.Inject
import repository.NewsstandsRepository
import service.NewsstandsService

/** Drives the search tab; its results fragment searches through it. */
class SearchPresenter @Inject constructor(
    private val screen: SearchScreen,
    private val newsstandsService: NewsstandsService,
    private val newsstandsRepository: NewsstandsRepository,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * False does nothing; true shows the categories with clearFocus set.
     */
    fun shouldShowCategories(show: Boolean) {
        if (show) screen.showCategories(true)
    }

    /** Matching issues go to the results; no match shows the tab's empty state. */
    fun search(query: String, results: SearchResultsView) = runTask(
        {
            // Always asks for the first page, 0 and RESULTS_LIMIT, so a query with 80 matches
            // shows at most 50. An empty result goes to the screen, not to the results view.
            newsstandsService.searchIssues(newsstandsRepository.getCurrentNewsstandId(), query, 0, RESULTS_LIMIT)
                .map(NewsstandsApiConverter::toIssueView)
        },
        { issues -> if (issues.isEmpty()) screen.showEmptyView() else results.showResults(issues) },
        { error -> if (error is IOException) results.onNetworkError() else results.onUnexpectedError() },
        dispatchers
    )

    private companion object {
        const val RESULTS_LIMIT = 50
    }
}
