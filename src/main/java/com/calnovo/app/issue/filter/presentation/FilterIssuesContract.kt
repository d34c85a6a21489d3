/*
 * Defines the contract between a list's filter button and whatever owns the list's data: the
 * options to offer, the current selection, and a way to apply it.
 */
package com.calnovo.app.issue.filter.presentation

import filter.FilterOption

interface FilterIssuesContract {

    /** Offers a list's filters and applies the one chosen. */
    interface Presenter {
        fun getFilterOptions(): List<FilterOption>

        /** The filter in force, null for none. Setting it does not reload the list. */
        var selectedFilter: FilterOption?

        /** Puts the filter in force (null clears it) and loads the list again. */
        fun applyFilter(option: FilterOption?)
    }
}
