/*
 * Checks two preference view models against a bare activity whose started intents Robolectric
 * records. preferences() builds the main view model with the push and inbox flags overridden.
 * started() pops the most recent recorded start, so each assertion sees only the screen opened by
 * the click just before it. Signing in halfway through the second test changes where the same two
 * clicks lead.
 */
package com.calnovo.app.account

import analytics.PreferencesAnalytics
import android.app.Activity
import android.provider.Settings
import com.calnovo.app.*
import com.calnovo.app.authentication.presentation.AuthenticationActivity
import com.calnovo.app.profile.main.navigator.ProfileNavigator
import com.calnovo.app.profile.preferences.libraryandstorage.presentation.LibraryPreferencesViewModel
import com.calnovo.app.profile.preferences.main.presentation.PreferencesActivity
import com.calnovo.app.profile.preferences.main.presentation.PreferencesViewModel
import configuration.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import resources.ResourcesRepository
import sdk.CalnovoSdkRepository

class PreferencesViewModelsTest : RobolectricTest() {

    /**
     * Used only as the navigator's context and as the source of recorded starts; it is never taken
     * through create or resume.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val navigator = ProfileNavigator(activity)

    private fun preferences(push: Boolean = true, inbox: Boolean = false) = PreferencesViewModel(object : AppConfiguration(app) {
        override fun isPushNotificationsEnabled() = push
        override fun isInboxNotificationsEnabled() = inbox
    }, userManager, PreferencesAnalytics(), navigator)

    /** The screen started last (its class or action) and its request code. */
    private fun started() = shadowOf(activity).nextStartedActivityForResult.let {
        (it.intent.component?.className ?: it.intent.action) to it.requestCode
    }

    @Test
    fun notificationsRowShowsWhenPushOrInboxIsEnabled() {
        // The row shows when either flag is true: (false, false) hides it, while (true, false) and
        // (false, true) both show it.
        assertEquals(listOf(false, true, true), listOf(preferences(false), preferences(), preferences(false, true)).map { it.showNotifications })
    }

    @Test
    fun signedOutUsersGoToWelcomeFromNotificationsAndSync() {
        val library = LibraryPreferencesViewModel(ResourcesRepository(app), AppConfiguration(app), userManager,
            CalnovoSdkRepository(app), PreferencesAnalytics(), navigator)
        preferences().onNotificationsClick()
        // Signed out, both clicks open authentication, each with its own request code (1000, then
        // 1008), so the results can be told apart.
        assertEquals(AuthenticationActivity::class.java.name to 1000, started())
        library.onLibrarySyncClick()
        assertEquals(AuthenticationActivity::class.java.name to 1008, started())
        signIn()
        preferences().onNotificationsClick()
        // Signed in, notifications opens the system settings action, and -1 means a plain start
        // rather than one for a result.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS to -1, started())
        library.onLibrarySyncClick()
        // Signed in, library sync opens the preferences activity instead of authentication.
        assertEquals(PreferencesActivity::class.java.name to -1, started())
    }
}
