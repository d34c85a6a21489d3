/*
 * Adds a hidden filter button to a toolbar and ties it to a filter presenter. The host calls
 * onShowData to reveal the button. A tap opens FilterIssuesDialogFragment on the host's fragment
 * manager. The option chosen there comes back as a fragment result, and the listener set up at
 * construction passes it to applyFilter. The chosen filter and the button's visibility survive
 * recreation only if the host calls both onSaveInstanceState and onRestoreSavedState.
 */
package com.calnovo.app.issue.filter.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import com.calnovo.core.presentation.view.CalnovoToolbar
import filter.FilterOption
import java.lang.ref.WeakReference

/**
 * A filter button in a list's toolbar, shown once the list has data. It opens the filter dialog
 * with the presenter's options, and the option chosen there is applied through the presenter.
 */
class FilterComponent(
    private val activity: WeakReference<AbstractIssueListActivity>,
    private val presenter: FilterIssuesContract.Presenter,
    toolbar: CalnovoToolbar,
) {
    private val filterButton = ImageButton(toolbar.context).apply {
        id = R.id.filter_button
        setImageResource(R.drawable.ic_filter)
        contentDescription = context.getString(R.string.filter_issues)
        background = null
        isVisible = false
        setOnClickListener { showFilterDialog() }
    }

    init {
        val params = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END)
        toolbar.addView(filterButton, params)
        // The listener is bound to the host's lifecycle, so it goes away with the activity. A
        // result with no option reads as null, which clears the filter.
        activity.get()?.let { host ->
            host.supportFragmentManager.setFragmentResultListener(FilterIssuesDialogFragment.REQUEST_KEY, host) { _, result ->
                presenter.applyFilter(BundleCompat.getParcelable(result, FilterIssuesDialogFragment.KEY_OPTION, FilterOption::class.java))
            }
        }
    }

    private fun showFilterDialog() {
        // If the activity is already gone, the tap does nothing.
        val host = activity.get() ?: return
        FilterIssuesDialogFragment.newInstance(presenter.getFilterOptions(), presenter.selectedFilter)
            .show(host.supportFragmentManager, FilterIssuesDialogFragment.TAG)
    }

    fun clearFilters() = presenter.applyFilter(null)

    fun setFiltersEnabled(enable: Boolean) {
        filterButton.isEnabled = enable
    }

    fun onShowData() {
        filterButton.isVisible = true
    }

    fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(KEY_FILTER, presenter.selectedFilter)
        bundle.putBoolean(KEY_FILTER_SHOWN, filterButton.isVisible)
    }

    fun onRestoreSavedState(bundle: Bundle) {
        // Only the selection is restored here; the contract's setter does not reload the list.
        presenter.selectedFilter = BundleCompat.getParcelable(bundle, KEY_FILTER, FilterOption::class.java)
        filterButton.isVisible = bundle.getBoolean(KEY_FILTER_SHOWN)
    }

    private companion object {
        const val KEY_FILTER = "FILTER_SELECTED"
        const val KEY_FILTER_SHOWN = "FILTER_SHOWN"
    }
}
