/*
 * Sends preference-screen analytics using literal names instead of resources. Screen views are
 * filed under the "profile" section. Menu taps share one click_preferences event and are told
 * apart by its item parameter. Setting changes send their new value as a string.
 */
package analytics

import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import javax.inject.Inject

/** Screen views and choices on the preference screens. */
class PreferencesAnalytics @Inject constructor() {

    fun trackPreferencesScreen() = AnalyticsTracker.trackScreen(SECTION, "preferences")

    fun trackDownloadPreferencesScreen() = AnalyticsTracker.trackScreen(SECTION, "download_preferences")

    fun trackLibraryPreferencesScreen() = AnalyticsTracker.trackScreen(SECTION, "library_preferences")

    fun trackDownloadOptionsClick() = trackClick("download_options")

    fun trackLibraryClick() = trackClick("library")

    fun trackNotificationsClick() = trackClick("notifications")

    fun trackReaderClick() = trackClick("reader")

    fun trackDownloadUsingCellularChange(enabled: Boolean) =
        AnalyticsTracker.trackEvent("download_using_cellular_change", hashMapOf("enabled" to enabled.toString()))

    /**
     * The term value is the enum constant's name, so renaming an AutoDeleteMode constant changes
     * what gets reported.
     */
    fun trackAutoDeleteTermChange(mode: AutoDeleteMode) =
        AnalyticsTracker.trackEvent("auto_delete_term_change", hashMapOf("term" to mode.name))

    private fun trackClick(item: String) = AnalyticsTracker.trackEvent("click_preferences", hashMapOf("item" to item))

    private companion object {
        const val SECTION = "profile"
    }
}
