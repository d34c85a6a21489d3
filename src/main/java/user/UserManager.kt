/*
 * Keeps sign-in and the auto-download choice in the injected SharedPreferences, while the
 * newsstand id comes from a build resource. Each call reads or writes directly, with no caching.
 */
package user

import android.app.Application
import android.content.SharedPreferences
import com.audiencemedia.app1095.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in state and the user's own settings, kept in the app's preferences.
 */
@Singleton
class UserManager @Inject constructor(
    private val application: Application,
    private val preferences: SharedPreferences
) {
    fun getNewsstandId(): Int = application.resources.getInteger(R.integer.newsstand_id)

    /**
     * Signed in means an email is stored; putString with null removes the key, which signs the
     * user out.
     */
    fun isUserLogged(): Boolean = preferences.getString(KEY_USER_EMAIL, null) != null

    /** Signs the user in under this email, or out with null. */
    fun setUserEmail(email: String?) = preferences.edit().putString(KEY_USER_EMAIL, email).apply()

    /**
     * False until set; apply writes in the background, but reads made right afterwards already see
     * the new value.
     */
    fun shouldAutoDownloadIssues(): Boolean = preferences.getBoolean(KEY_AUTO_DOWNLOAD, false)

    fun setAutoDownloadIssues(enabled: Boolean) = preferences.edit().putBoolean(KEY_AUTO_DOWNLOAD, enabled).apply()

    private companion object {
        const val KEY_USER_EMAIL = "KEY_USER_EMAIL"
        const val KEY_AUTO_DOWNLOAD = "KEY_AUTO_DOWNLOAD_ISSUES"
    }
}
