/*
 * Triggers paging for a grid list; subclasses load the page number passed to onLoadMore.
 */
package com.calnovo.app.base.presentation.viewgroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the last visible item comes within one row of the end, whether the
 * user scrolled or a layout showed it (RecyclerView reports a scroll of 0 after each layout).
 */
abstract class EndlessScrollListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 1 and is raised before each call, so the first request is for page 2.
     */
    private var page = 1

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        // For example, with 3 spans and 30 items it fires once position 27 is visible. Each
        // further callback that meets the test asks for the next page again.
        if (total > 0 && layoutManager.findLastVisibleItemPosition() >= total - layoutManager.spanCount) {
            onLoadMore(++page, total)
        }
    }
}
