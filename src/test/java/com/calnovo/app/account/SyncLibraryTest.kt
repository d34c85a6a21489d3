/*
 * Exercises the sync-library screen reached from library preferences for a signed-in user.
 * Automatic download is switched on first. The intent started by the Sync library row is then
 * launched as its own scenario, whose single fragment is inspected. Offline, the help and sync
 * buttons both report the network error and leave the library empty. Online, a sync fills the
 * magazine tab with three issues, and with automatic download on, the downloaded tab holds all
 * three as well.
 */
package com.calnovo.app.account

import android.app.Activity
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.widget.doAfterTextChanged
import androidx.test.core.app.ActivityScenario
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.library.presentation.view.fragment.LibraryTab
import com.calnovo.app.profile.preferences.libraryandstorage.presentation.LibraryPreferencesFragment
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.SyncLibraryFragment
import com.calnovo.app.profile.preferences.main.presentation.PreferencesActivity
import com.zendesk.sdk.support.HelpCenterActivity
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test

class SyncLibraryTest : RobolectricTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun syncFromTheLibraryPreferencesFillsTheLibrary() {
        signIn()
        ActivityScenario.launch<Activity>(PreferencesActivity.getCallingIntent(app, LibraryPreferencesFragment::class.java)).use {
            compose.onNodeWithText("Download new issues automatically").performClick()
            compose.onNodeWithText("Sync library").performClick()
        }
        ActivityScenario.launch<PreferencesActivity>(next()).use { scenario ->
            scenario.onActivity { activity ->
                val fragment = activity.supportFragmentManager.fragments.single() as SyncLibraryFragment
                val label = activity.view(R.id.text_progress_button) as TextView
                val message = activity.view(R.id.sync_message) as TextView
                // Reads the magazine tab through the fragment's interactor, so the check does not
                // depend on any list view.
                fun library() = fragment.libraryInteractor.getIssues(LibraryTab.LibraryTabMagazine)
                assertEquals("Sync now", label.text)

                // Offline, neither the help centre nor a sync starts; each reports the network error.
                setNetwork(false)
                activity.view(R.id.sync_help).performClick()
                // The help click reports the error after a delay, hence the wait; the sync
                // button's message below is checked at once.
                waitUntil { message.text == "No internet connection" }
                assertNull(next())
                // Cleared so the next check sees the message written by the sync button, not the
                // one left by help.
                message.text = ""
                activity.view(R.id.sync_button).performClick()
                assertEquals("No internet connection", message.text)
                assertEquals("Sync now", label.text)
                assertTrue(library().isEmpty())

                // The label shows "Syncing" until the sync ends (which may be at once, so each state is recorded).
                setNetwork(true)
                val states = mutableListOf<String>()
                // Recording every text change catches "Syncing" even when the sync ends before the
                // label could be read.
                label.doAfterTextChanged { states += it.toString() }
                activity.view(R.id.sync_button).performClick()
                // Exactly two changes are expected: to "Syncing" and back to "Sync now".
                waitUntil { states.size == 2 }
                assertEquals(listOf("Syncing", "Sync now"), states)
                assertEquals(3, library().size)
                assertEquals(3, fragment.libraryInteractor.getIssues(LibraryTab.LibraryTabDownloaded).size)

                activity.view(R.id.sync_help).performClick()
                // Online, help opens the help centre with device metadata attached.
                assertTrue(opened(HelpCenterActivity::class).hasExtra(HelpCenterActivity.EXTRA_DEVICE_METADATA))
                activity.view(R.id.sync_go_to_library).performClick()
                // Go to library opens the home screen on the read tab.
                assertEquals(R.id.menu_read, opened(HomeActivity::class).getIntExtra(HomeActivity.TAB_MENU_ID_EXTRA, 0))
            }
        }
    }
}
