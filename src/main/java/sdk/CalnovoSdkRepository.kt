/*
 * Wraps the reader SDK singleton in one injectable object. Every method looks the SDK up anew and
 * forwards to its reader, library or preferences, so the class keeps no state of its own. Library
 * calls take issue ids, and only download also needs the publication id.
 */
package sdk

import android.app.Application
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.getReadMode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's way into the initialized reader SDK: the reader, downloads, the library state the SDK
 * keeps (downloaded, archived, bookmarked issues) and the reader settings. The settings are kept by
 * the SDK, so a choice made here is still in force after a restart.
 */
@Singleton
class CalnovoSdkRepository @Inject constructor(private val application: Application) {

    /**
     * A getter, so CalnovoPro.sdk() runs on every use and never while this repository is being
     * constructed.
     */
    private val sdk get() = CalnovoPro.sdk()

    /** Opened from the Application context, so the reader starts in a new task. */
    fun openReader(issueId: Int) = sdk.openIssue(application, issueId)

    fun download(issueId: Int, publicationId: Int) = sdk.library.download(issueId, publicationId)

    fun cancelDownload(issueId: Int) = sdk.library.cancelDownload(issueId)

    fun delete(issueId: Int) = sdk.library.delete(issueId)

    fun archive(issueId: Int) = sdk.library.archive(issueId)

    fun unarchive(issueId: Int) = sdk.library.unarchive(issueId)

    fun removeBookmark(issueId: Int) = sdk.library.removeBookmark(issueId)

    fun isDownloaded(issueId: Int) = sdk.library.isDownloaded(issueId)

    /** Issue id to publication id. */
    fun getDownloadedIssues(): Map<Int, Int> = sdk.library.downloadedIssues

    fun getArchivedIssues(): Set<Int> = sdk.library.archivedIssues

    fun getBookmarkedIssues(): Set<Int> = sdk.library.bookmarkedIssues

    /**
     * Writes the SDK preference that getDefaultAutoDeleteMode reads back.
     */
    fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) {
        sdk.preferences.autoDeleteMode = mode
    }

    fun getDefaultAutoDeleteMode(): AutoDeleteMode = sdk.preferences.autoDeleteMode

    fun setDefaultReaderMode(mode: Int) {
        // The app passes the read mode as an Int; getReadMode turns it into the SDK's own value
        // before it is stored.
        sdk.preferences.readMode = getReadMode(mode)
    }

    /**
     * Like the other setters here, this stores the value in the SDK's preferences, not the app's.
     */
    fun setAllowMobileDataDownloads(allow: Boolean) {
        sdk.preferences.allowMobileDataDownloads = allow
    }

    fun showThumbnailNavigation(show: Boolean) {
        sdk.preferences.thumbnailsNavigation = show
    }
}
