/*
 * Shows search results in a grid and searches through the parent screen's presenter, which calls
 * back here with issues or errors. The query lives only in the arguments: updateSearchQuery
 * rewrites it, and each search reads it back. Errors show an error view whose retry searches
 * again.
 */
package com.calnovo.app.search.main.presentation.view.fragment.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SearchResultBinding
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.fragment.BaseFragment
import com.calnovo.app.search.main.presentation.view.fragment.SearchScreen
import com.calnovo.app.storefront.presentation.navigator.StorefrontNavigator
import com.calnovo.app.storefront.presentation.view.adapter.CardAdapter
import issuemodel.IssueView

interface SearchResultsView {
    fun showResults(issues: List<IssueView>)
    fun onNetworkError()
    fun onUnexpectedError()
}

private const val ARG_QUERY = "query"

fun newInstanceOfSearchResultsFragment(query: String) =
    SearchResultsFragment().apply { arguments = bundleOf(ARG_QUERY to query) }

/**
 * The issues matching the query, searched through the search tab's presenter; a tap opens the
 * issue's profile. The query is kept in the arguments, so it survives recreation.
 */
class SearchResultsFragment : BaseFragment<SearchResultBinding>(), SearchResultsView {

    /**
     * Read on each access, so a search uses the latest stored query; a missing value becomes an
     * empty query.
     */
    private val query get() = requireArguments().getString(ARG_QUERY).orEmpty()

    override fun attachBinding(
        list: MutableList<SearchResultBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list.add(SearchResultBinding.inflate(layoutInflater, container, attachToRoot))
    }

    /**
     * Returns null while no view exists, instead of touching binding.
     */
    override fun getErrorView(): View? = if (view != null) binding.errorView.errorView else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The column count comes from resources, so it can vary by configuration.
        binding.resultsList.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.issues_columns))
        search()
    }

    /**
     * Only stores the query; it is used by the next search, such as the one in onViewCreated.
     */
    fun updateSearchQuery(query: String) = requireArguments().putString(ARG_QUERY, query)

    fun performSearch(query: String) {
        updateSearchQuery(query)
        search()
    }

    private fun search() {
        // Without a view the call is skipped; onViewCreated searches once the view exists.
        if (view == null) return
        // Clears an earlier error first. The parent must implement SearchScreen, or the cast
        // throws.
        hideErrorView()
        (requireParentFragment() as SearchScreen).getPresenter().search(query, this)
    }

    /**
     * Each card shows the issue name above its publication name; a tap opens the issue profile
     * with the search screen as source.
     */
    override fun showResults(issues: List<IssueView>) = withBinding {
        resultsList.adapter = CardAdapter(issues, { it.name to it.publicationName }) { _, issue, _ ->
            StorefrontNavigator(this@SearchResultsFragment)
                .openIssueProfile(issue, getString(R.string.an_search))
        }
    }

    override fun onNetworkError() = showNetworkErrorView { search() }

    override fun onUnexpectedError() = showUnexpectedErrorView { search() }

    fun onConnectionAvailable() = search()

    fun onConnectionLost() {}
}
