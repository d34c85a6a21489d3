/*
 * Keeps the user's library as one list of issues, which sync replaces whole and every other call
 * reads. getIssues pairs each issue with the reader's current download, archive and bookmark state
 * and filters the result by tab. The bulk actions pass issue ids to the SDK repository one at a
 * time. As a singleton, every screen sees the same last-synced list.
 */
package com.calnovo.app.library.domain

import com.calnovo.app.library.presentation.view.fragment.LibraryTab
import com.calnovo.services.model.mapper.NewsstandsApiConverter
import issuemodel.IssueView
import javax.inject.Inject
import javax.inject.Singleton
import sdk.CalnovoSdkRepository
import service.PurchasesService
import user.UserManager

/** An issue of the library with its state in the reader. */
data class LibraryIssue(val issue: IssueView, val isDownloaded: Boolean, val isArchived: Boolean)

/**
 * The user's library: the entitlements last fetched from the backend, seen through the reader's
 * download, archive and bookmark state.
 */
@Singleton
class LibraryInteractor @Inject constructor(
    private val purchasesService: PurchasesService,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val userManager: UserManager
) {
    /**
     * Volatile, so a list assigned by sync is seen by reads on other threads; the field is only
     * ever replaced, never changed in place.
     */
    @Volatile
    private var library: List<IssueView> = emptyList()

    /**
     * Fetches the signed-in user's entitlements into the library; signed out, it is empty. With
     * auto-download on, the issues not downloaded yet are downloaded.
     */
    suspend fun sync() {
        // Signing out empties the library on the next sync, not at once.
        library = if (userManager.isUserLogged()) {
            purchasesService.getEntitlements().map(NewsstandsApiConverter::toIssueView)
        } else {
            emptyList()
        }
        if (userManager.shouldAutoDownloadIssues()) {
            // Looked up by issue id, matched against this map's keys.
            val downloaded = calnovoSdkRepository.getDownloadedIssues()
            // Runs after the library is set, so it works from the new entitlements; for a
            // signed-out user the list is empty and nothing is downloaded.
            library.filter { it.issueId !in downloaded }.forEach { calnovoSdkRepository.download(it.issueId, it.publicationId) }
        }
    }

    fun read(issue: LibraryIssue) = calnovoSdkRepository.openReader(issue.issue.issueId)

    fun getIssues(tab: LibraryTab): List<LibraryIssue> {
        // All three states are read once per call, so one result reflects a single moment of the
        // reader's state.
        val downloaded = calnovoSdkRepository.getDownloadedIssues().keys
        val archived = calnovoSdkRepository.getArchivedIssues()
        val bookmarked = calnovoSdkRepository.getBookmarkedIssues()
        // An issue that is both archived and downloaded shows on the downloaded and archived tabs,
        // but not on the magazine tab.
        return library.map { LibraryIssue(it, it.issueId in downloaded, it.issueId in archived) }.filter {
            when (tab) {
                LibraryTab.LibraryTabMagazine -> !it.isArchived
                LibraryTab.LibraryTabDownloaded -> it.isDownloaded
                LibraryTab.LibraryTabArchived -> it.isArchived
                // The bookmarks tab ignores archive and download state.
                LibraryTab.LibraryTabBookmarks -> it.issue.issueId in bookmarked
            }
        }
    }

    /**
     * Calls go out in list order; an empty list does nothing.
     */
    fun download(issues: List<LibraryIssue>) =
        issues.forEach { calnovoSdkRepository.download(it.issue.issueId, it.issue.publicationId) }

    fun archive(issues: List<LibraryIssue>) = issues.forEach { calnovoSdkRepository.archive(it.issue.issueId) }

    fun unarchive(issues: List<LibraryIssue>) = issues.forEach { calnovoSdkRepository.unarchive(it.issue.issueId) }

    /** On the bookmarks tab delete removes the bookmark, elsewhere the downloaded copy. */
    fun delete(tab: LibraryTab, issues: List<LibraryIssue>) = issues.forEach {
        // The tab, not the issue, decides the action: the same issue deleted from the downloaded
        // tab loses its copy but keeps its bookmark.
        if (tab == LibraryTab.LibraryTabBookmarks) {
            calnovoSdkRepository.removeBookmark(it.issue.issueId)
        } else {
            calnovoSdkRepository.delete(it.issue.issueId)
        }
    }
}
