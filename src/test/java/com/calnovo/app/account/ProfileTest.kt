/*
 * Walks the profile tab from signing in, through signing out, to setting preferences, and then
 * checks the values survive reader reinitialisation. Compose nodes are found by text through an
 * empty compose rule, so they match whichever activity is currently running. on() launches a
 * screen, runs the clicks and closes it, which lets preference screens be chained by their
 * intents. The main preferences screen is opened once per row to collect the intent each row
 * starts.
 */
package com.calnovo.app.account

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.profile.preferences.download.presentation.DownloadPreferencesFragment
import com.calnovo.app.profile.preferences.libraryandstorage.presentation.LibraryPreferencesFragment
import com.calnovo.app.profile.preferences.main.presentation.PreferencesActivity
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.ReadMode
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileTest : RobolectricTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Only selectable nodes, such as radio options, match, not plain text that shows the same
     * words.
     */
    private fun pick(text: String) = compose.onNode(hasText(text) and isSelectable()).performClick()

    /** Runs block on the screen the intent opens, then gives the screen started last. */
    private fun on(intent: Intent, block: () -> Unit = {}): Intent? {
        // use closes the scenario after the block, so each screen is finished before the next one
        // launches.
        ActivityScenario.launch<Activity>(intent).use { block() }
        return next()
    }

    @Test
    fun profileTabSignsInAndPreferencesKeepTheirValues() {
        val home = ActivityScenario.launch<HomeActivity>(homeOn(R.id.menu_profile))
        click("Sign in")
        lateinit var welcome: Intent
        home.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            // Sign-in is started for a result with request code 1000.
            assertEquals(1000, started.requestCode)
            welcome = started.intent
        }
        ActivityScenario.launchActivityForResult<Activity>(welcome).use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.view_auth_button_b).performClick() }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        assertTrue(userManager.isUserLogged())
        // Pausing and resuming the home screen lets it show the signed-in state that the Sign out
        // click below relies on.
        home.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        click("Sign out")
        compose.onNodeWithText("Sign in").assertExists()
        click("Preferences")
        val preferencesScreen = next()!!
        home.close()

        val rows = listOf("Library", "Download options", "Reader", "Notifications")
        // All four rows are checked as present, but only the first three are clicked, each on a
        // fresh preferences screen; the intents they start become library, download and reader.
        val (library, download, reader) = rows.take(3).map { row -> on(preferencesScreen) { rows.forEach { compose.onNodeWithText(it).assertExists() }; click(row) }!! }
        on(library) {
            click("Download new issues automatically")
            click("Delete downloaded issues")
            pick("After one week")
        }
        on(download) { click("Download using mobile data") }
        on(reader) {
            click("Default reading mode")
            pick("Text view")
            click("Thumbnail navigation")
        }
        val preferences = CalnovoPro.sdk().preferences
        assertEquals(AutoDeleteMode.WEEK, preferences.autoDeleteMode)
        assertEquals(ReadMode.TEXT, preferences.readMode)
        // Mobile-data downloads were switched on, and the single click on thumbnail navigation
        // leaves it off.
        assertTrue(preferences.allowMobileDataDownloads && !preferences.thumbnailsNavigation)

        (app as CalnovoApplication).readerInitialization.initializeReader()
        assertEquals(AutoDeleteMode.WEEK, CalnovoPro.sdk().preferences.autoDeleteMode)
        on(PreferencesActivity.getCallingIntent(app, LibraryPreferencesFragment::class.java)) {
            compose.onNodeWithText("Download new issues automatically").assertIsOn()
            compose.onNodeWithText("After one week").assertExists()
        }
        on(PreferencesActivity.getCallingIntent(app, DownloadPreferencesFragment::class.java)) {
            compose.onNodeWithText("Download using mobile data").assertIsOn()
        }
    }
}
