package com.calnovo.app.library.presentation.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import com.calnovo.app.di.injectMembers
import com.calnovo.app.library.domain.LibraryIssue
import com.calnovo.app.library.presentation.presenter.LibraryPresenter
import com.calnovo.app.library.presentation.presenter.LibraryView
import com.calnovo.app.library.presentation.view.adapter.LibraryAdapter
import com.calnovo.app.library.presentation.view.custom.LibraryActionModeCallBack
import com.calnovo.app.library.presentation.view.custom.SortDialogRow
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * The read tab: the user's issues on four tabs. A tap opens the issue in the reader; a long press
 * starts the bulk-action mode, in which taps select cards. The sort dialog orders the list.
 */
class LibraryFragment : Fragment(), LibraryView, LibraryActionModeCallBack.LibraryActionModeListener {

    @Inject
    lateinit var presenter: LibraryPresenter

    private val adapter = LibraryAdapter(::onIssueClicked, ::onIssueLongClicked)
    private var tab = LibraryTab.LibraryTabMagazine
    private var sort = LibrarySort.NEWEST
    private var actionModeCallBack: LibraryActionModeCallBack? = null
    private var message: TextView? = null

    /** The bulk-action mode, while cards are selected. */
    var actionMode: ActionMode? = null
        private set

    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_library, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message = view.findViewById(R.id.library_message)
        view.findViewById<RecyclerView>(R.id.library_list)!!.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        view.findViewById<TabLayout>(R.id.library_tabs)!!.apply {
            LibraryTab.values().forEach { addTab(newTab().setText(it.titleRes)) }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(selected: TabLayout.Tab) {
                    actionMode?.finish()
                    tab = LibraryTab.values()[selected.position]
                    presenter.loadIssues(tab)
                }

                override fun onTabUnselected(unselected: TabLayout.Tab) {}

                override fun onTabReselected(reselected: TabLayout.Tab) {}
            })
        }
        view.findViewById<View>(R.id.library_sort)!!.setOnClickListener { showSortDialog() }
        presenter.loadIssues(tab, refresh = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        actionMode?.finish()
        message = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun showIssues(issues: List<LibraryIssue>) {
        adapter.items = issues.sortedWith(sort.comparator)
        showMessage(if (issues.isEmpty()) R.string.library_empty else null)
    }

    override fun onNetworkError() = showMessage(R.string.network_error)

    override fun onUnexpectedError() = showMessage(R.string.unexpected_error)

    override fun onBulkDownloadClicked() = runBulkAction(presenter::download)

    override fun onBulkArchivedClicked() = runBulkAction(presenter::archive)

    override fun onBulkUnArchivedClicked() = runBulkAction(presenter::unarchive)

    override fun onBulkDeleteClicked() = runBulkAction(presenter::delete)

    override fun onDestroyActionMode() {
        actionMode = null
        actionModeCallBack = null
        adapter.clearSelection()
    }

    private fun showMessage(messageRes: Int?) {
        message?.apply {
            isVisible = messageRes != null
            messageRes?.let(::setText)
        }
    }

    private fun onIssueClicked(issue: LibraryIssue) {
        if (actionMode != null) toggleSelection(issue) else presenter.read(issue)
    }

    private fun onIssueLongClicked(issue: LibraryIssue) {
        if (actionMode == null) {
            val callBack = LibraryActionModeCallBack(context, tab, this)
            actionModeCallBack = callBack
            actionMode = requireActivity().startActionMode(callBack)
        }
        toggleSelection(issue)
    }

    /** Each action is enabled when it applies to at least one selected card. */
    private fun toggleSelection(issue: LibraryIssue) {
        adapter.toggle(issue)
        val selected = adapter.selectedItems
        val mode = actionMode ?: return
        val callBack = actionModeCallBack ?: return
        if (selected.isEmpty()) {
            mode.finish()
            return
        }
        callBack.setDownloadMenuItemEnabled(selected.any { !it.isDownloaded })
        callBack.setArchiveMenuItemEnabled(selected.any { !it.isArchived })
        callBack.setUnarchiveMenuItemEnabled(selected.any { it.isArchived })
        callBack.setDeleteMenuItemEnabled(tab == LibraryTab.LibraryTabBookmarks || selected.any { it.isDownloaded })
        callBack.onSelectedItemsChanged(mode.menu)
    }

    private fun runBulkAction(action: (LibraryTab, List<LibraryIssue>) -> Unit) {
        action(tab, adapter.selectedItems)
        actionMode?.finish()
    }

    private fun showSortDialog() {
        val content = layoutInflater.inflate(R.layout.dialog_library_sort, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(content).show()
        LibrarySort.values().forEach { option ->
            content.findViewById<SortDialogRow>(option.rowId)!!.apply {
                setSelectedStatus(option == sort)
                setOnClickListener {
                    sort = option
                    adapter.items = adapter.items.sortedWith(option.comparator)
                    dialog.dismiss()
                }
            }
        }
    }

    private enum class LibrarySort(val rowId: Int, val comparator: Comparator<LibraryIssue>) {
        NEWEST(R.id.library_sort_newest, compareByDescending { it.issue.coverDate }),
        TITLE(R.id.library_sort_title, compareBy { it.issue.name })
    }
}
