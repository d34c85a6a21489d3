// Stand-in for the reader SDK's (com.calnovo.sdk) preferences: the user's reader settings, kept in
// the SDK's own SharedPreferences (the built configuration's values are the defaults until the
// user sets one), and the "thank you for reading" button.
package com.calnovo.sdk

import android.content.Context
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.ReadMode
import com.calnovo.sdk.texttools.presentation.getReadMode

class CalnovoProPreferences internal constructor(context: Context, private val configuration: CalnovoConfiguration) {

    private val settings = context.getSharedPreferences("calnovo_sdk_settings", Context.MODE_PRIVATE)

    var allowMobileDataDownloads: Boolean
        get() = settings.getBoolean(KEY_MOBILE_DATA, configuration.allowMobileDataDownloads)
        set(value) = settings.edit().putBoolean(KEY_MOBILE_DATA, value).apply()

    var thumbnailsNavigation: Boolean
        get() = settings.getBoolean(KEY_THUMBNAILS, configuration.thumbnailsNavigation)
        set(value) = settings.edit().putBoolean(KEY_THUMBNAILS, value).apply()

    var readMode: ReadMode
        get() = getReadMode(settings.getInt(KEY_READ_MODE, configuration.defaultReaderMode.value))
        set(value) = settings.edit().putInt(KEY_READ_MODE, value.value).apply()

    var autoDeleteMode: AutoDeleteMode
        get() = settings.getString(KEY_AUTO_DELETE, null)?.let { AutoDeleteMode.valueOf(it) }
            ?: configuration.defaultAutoDeleteMode
        set(value) = settings.edit().putString(KEY_AUTO_DELETE, value.name).apply()

    var thankYouButtonLabel = 0
        private set
    var thankYouSuccessMessage = 0
        private set
    var thankYouAction: ((IssueViewIdentifier) -> Unit)? = null
        private set

    /** The reader shows the button at the end of an issue; a tap runs the action, then shows the message. */
    fun setThankYouForReadingButtonAction(labelRes: Int, action: (IssueViewIdentifier) -> Unit, successMessageRes: Int) {
        thankYouButtonLabel = labelRes
        thankYouAction = action
        thankYouSuccessMessage = successMessageRes
    }

    data class IssueViewIdentifier(val issueId: Int, val publicationId: Int)

    private companion object {
        const val KEY_MOBILE_DATA = "allow_mobile_data_downloads"
        const val KEY_THUMBNAILS = "thumbnails_navigation"
        const val KEY_READ_MODE = "read_mode"
        const val KEY_AUTO_DELETE = "auto_delete_mode"
    }
}
