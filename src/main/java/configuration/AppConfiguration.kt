/*
 * Exposes the newsstand's switches and settings, each read from the application's resources on
 * every call rather than cached. All methods are open, so a subclass can replace single answers.
 * PaywallActionResolver reads isAycrEnabled through this class.
 */
package configuration

import android.app.Application
import com.audiencemedia.app1095.R
import javax.inject.Inject

/**
 * The newsstand's configuration, from res/values/config.xml.
 */
open class AppConfiguration @Inject constructor(application: Application) {

    /**
     * Taken from the application, so this object does not hold on to any activity.
     */
    private val resources = application.resources

    open fun isSharingEnabled(): Boolean = resources.getBoolean(R.bool.config_sharing_enabled)

    open fun getShareUrl(): String = resources.getString(R.string.config_share_url)

    open fun isShareLinkHidden(): Boolean = resources.getBoolean(R.bool.config_share_link_hidden)

    open fun isNewsstandEnabled(): Boolean = resources.getBoolean(R.bool.config_newsstand_enabled)

    open fun isGooglePurchaseEnabled(): Boolean = resources.getBoolean(R.bool.config_google_purchase_enabled)

    open fun isPdfModeEnable(): Boolean = resources.getBoolean(R.bool.config_pdf_mode_enabled)

    open fun isTextModeEnable(): Boolean = resources.getBoolean(R.bool.config_text_mode_enabled)

    /**
     * Copies the string array into a new list on each call.
     */
    open fun getSupportedReadingModes(): List<String> = resources.getStringArray(R.array.config_reading_modes).toList()

    open fun isAutoDownloadEnabled(): Boolean = resources.getBoolean(R.bool.config_auto_download_enabled)

    open fun isPushNotificationsEnabled(): Boolean = resources.getBoolean(R.bool.config_push_notifications_enabled)

    open fun isInboxNotificationsEnabled(): Boolean = resources.getBoolean(R.bool.config_inbox_notifications_enabled)

    /** The metered paywall leads to the all-you-can-read page rather than the issue profile. */
    open fun isAycrEnabled(): Boolean = resources.getBoolean(R.bool.config_aycr_enabled)

    open fun areRecommendationsEnabled(): Boolean = resources.getBoolean(R.bool.config_recommendations_enabled)
}
