/*
 * Adapts a list of IssueView to a RecyclerView, with an optional loading row after the last issue.
 * setDataSet swaps the whole list, and setLoading adds or removes the extra row at position
 * issues.size. Item types, span sizes and binding all tell an issue from the loading row by
 * comparing a position with issues.size. Clicks and long clicks report the issue, the list
 * identifier given at construction and the holder's current position.
 */
package com.calnovo.app.issue.main.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import issuemodel.IssueView

/**
 * Issue cards (cover, name, publication) and, while a further page loads, a loading row that
 * spans the whole grid.
 */
class IssueListAdapter(
    private val context: Context,
    private val callbacks: AdapterCallbacks,
    private val publicationListIdentifier: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AdapterCallbacks {
        /**
         * From this adapter, tab is always null and issueListIdentifier is always the
         * constructor's publicationListIdentifier.
         */
        fun onClickIssueItem(view: View, issueView: IssueView, issueListIdentifier: String, position: Int, tab: String?)

        fun onLongClickIssueItem(view: View, issueView: IssueView, issueListIdentifier: String, position: Int, tab: String?)
    }

    private var issues: List<IssueView> = emptyList()
    private var loading = false

    @SuppressLint("NotifyDataSetChanged")
    fun setDataSet(list: List<IssueView>) {
        // A copy, so later changes to the caller's list cannot put getItemCount out of step with
        // what RecyclerView was told.
        issues = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        // Skipping repeated values keeps the insert and remove notifications paired; two inserts
        // for one row would leave RecyclerView's count different from getItemCount.
        if (this.loading == loading) return
        this.loading = loading
        // The loading row sits at issues.size, so with 20 issues it is inserted or removed at
        // position 20.
        if (loading) notifyItemInserted(issues.size) else notifyItemRemoved(issues.size)
    }

    /**
     * With 20 issues and loading on, there are 21 items: the 20 issues plus the loading row.
     */
    override fun getItemCount() = issues.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int) = if (position < issues.size) TYPE_ISSUE else TYPE_LOADING

    /**
     * Applies only under a GridLayoutManager: the loading row takes every span so it gets a line
     * of its own, while each issue takes one span.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (getItemViewType(position) == TYPE_LOADING) grid.spanCount else 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_ISSUE) R.layout.item_issue else R.layout.item_issue_loading
        // The holder keeps no view references, so onBindViewHolder looks the views up on every
        // bind.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        if (position >= issues.size) return
        val issue = issues[position]
        with(holder.itemView) {
            // The !! fails at once if the item layout lacks these views.
            findViewById<TextView>(R.id.issue_name)!!.text = issue.name
            findViewById<TextView>(R.id.issue_publication_name)!!.text = issue.publicationName
            setOnClickListener {
                // bindingAdapterPosition is read at click time, so it reflects moves made after
                // binding.
                callbacks.onClickIssueItem(it, issue, publicationListIdentifier, holder.bindingAdapterPosition, null)
            }
            setOnLongClickListener {
                callbacks.onLongClickIssueItem(it, issue, publicationListIdentifier, holder.bindingAdapterPosition, null)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }

    private companion object {
        const val TYPE_ISSUE = 0
        const val TYPE_LOADING = 1
    }
}
