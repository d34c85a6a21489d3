/*
 * Shows LibraryIssue cards and tracks the selection for bulk actions by issue id, not by position
 * or object. So a selection survives a new items list: ids still present stay checked, and
 * selectedItems returns their fresh LibraryIssue objects. Taps and long taps go straight to the
 * two lambdas, and the adapter never changes the selection on its own.
 */
package com.calnovo.app.library.presentation.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.LibrarySingleIssueBinding
import com.calnovo.app.library.domain.LibraryIssue

/** The library cards, with the ones selected for a bulk action checked. */
@SuppressLint("NotifyDataSetChanged")
class LibraryAdapter(
    private val onClick: (LibraryIssue) -> Unit,
    private val onLongClick: (LibraryIssue) -> Unit
) : RecyclerView.Adapter<LibraryAdapter.ViewHolder>() {

    var items: List<LibraryIssue> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val selectedIds = mutableSetOf<Int>()

    /**
     * Filtered from items, so ids no longer in the list are left out even though they stay in the
     * set.
     */
    val selectedItems: List<LibraryIssue> get() = items.filter { it.issue.issueId in selectedIds }

    fun toggle(item: LibraryIssue) {
        // remove returns false when the id was not selected, and only then is it added, so each
        // call flips the state.
        if (!selectedIds.remove(item.issue.issueId)) selectedIds.add(item.issue.issueId)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LibrarySingleIssueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvIssueName.text = item.issue.name
            tvPublicationName.text = item.issue.publicationName
            vIssueDownloadedIndicator.isVisible = item.isDownloaded
            // The checked layer shows only for selected ids.
            issueCheckableLayer.root.isVisible = item.issue.issueId in selectedIds
            clickableArea.setOnClickListener { onClick(item) }
            clickableArea.setOnLongClickListener {
                onLongClick(item)
                true
            }
        }
    }

    class ViewHolder(val binding: LibrarySingleIssueBinding) : RecyclerView.ViewHolder(binding.root)
}
