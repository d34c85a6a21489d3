/*
 * Implemented by the search tab's fragment; SearchResultsFragment reaches the shared
 * SearchPresenter through getPresenter.
 */
package com.calnovo.app.search.main.presentation.view.fragment

import com.calnovo.app.search.main.presentation.presenter.SearchPresenter

/** The search tab: categories, results or the empty state in its container. */
interface SearchScreen {
    fun showCategories(clearFocus: Boolean)
    fun showEmptyView()
    fun getPresenter(): SearchPresenter
}
