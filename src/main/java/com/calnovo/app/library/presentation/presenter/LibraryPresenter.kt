/*
 * Connects the library screen to LibraryInteractor. Every action, a plain load included, runs as
 * one task that performs the action and then reads the tab's issues, so the screen always receives
 * the list as it stands after the change. LibraryView gets either that list or one of two errors.
 */
package com.calnovo.app.library.presentation.presenter

import com.calnovo.app.library.domain.LibraryInteractor
import com.calnovo.app.library.domain.LibraryIssue
import com.calnovo.app.library.presentation.view.fragment.LibraryTab
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import java.io.IOException
import javax.inject.Inject

interface LibraryView {
    fun showIssues(issues: List<LibraryIssue>)
    fun onNetworkError()
    fun onUnexpectedError()
}

/** Loads a tab's issues and runs the bulk actions on them; each ends by showing the tab again. */
class LibraryPresenter @Inject constructor(
    private val view: LibraryView,
    private val interactor: LibraryInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /** With refresh, the library is first synced with the user's entitlements. */
    fun loadIssues(tab: LibraryTab, refresh: Boolean = false) = runAndShowIssues(tab) { if (refresh) interactor.sync() }

    /**
     * Opens the reader at once, outside any task, and does not reload the tab.
     */
    fun read(issue: LibraryIssue) = interactor.read(issue)

    fun download(tab: LibraryTab, issues: List<LibraryIssue>) = runAndShowIssues(tab) { interactor.download(issues) }

    fun archive(tab: LibraryTab, issues: List<LibraryIssue>) = runAndShowIssues(tab) { interactor.archive(issues) }

    fun unarchive(tab: LibraryTab, issues: List<LibraryIssue>) = runAndShowIssues(tab) { interactor.unarchive(issues) }

    fun delete(tab: LibraryTab, issues: List<LibraryIssue>) = runAndShowIssues(tab) { interactor.delete(tab, issues) }

    /**
     * If the action throws, getIssues is skipped and only the error is shown, with an IOException
     * reported as a network error.
     */
    private fun runAndShowIssues(tab: LibraryTab, action: suspend () -> Unit) = runTask(
        block = {
            action()
            interactor.getIssues(tab)
        },
        onSuccess = view::showIssues,
        onError = { if (it is IOException) view.onNetworkError() else view.onUnexpectedError() },
        coroutineDispatchers = coroutineDispatchers
    )
}
