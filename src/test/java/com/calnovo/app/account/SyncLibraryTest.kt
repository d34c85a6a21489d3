package com.calnovo.app.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.audiencemedia.app1095.R
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.library.presentation.view.fragment.LibraryTab
import com.calnovo.app.profile.preferences.libraryandstorage.presentation.LibraryPreferencesFragment
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.SyncLibraryFragment
import com.calnovo.app.profile.preferences.main.presentation.PreferencesActivity
import com.zendesk.sdk.support.HelpCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncLibraryTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun syncFromTheLibraryPreferencesFillsTheLibrary() {
        userManager.setUserEmail("reader@example.com")
        ActivityScenario.launch<Activity>(PreferencesActivity.getCallingIntent(app, LibraryPreferencesFragment::class.java)).use {
            compose.onNodeWithText("Sync library").performClick()
        }
        ActivityScenario.launch<PreferencesActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            scenario.onActivity { activity ->
                val fragment = activity.supportFragmentManager.fragments.single() as SyncLibraryFragment
                val button = activity.findViewById<View>(R.id.sync_button)
                val label = activity.findViewById<TextView>(R.id.text_progress_button)
                val message = activity.findViewById<TextView>(R.id.sync_message)
                fun library() = fragment.libraryInteractor.getIssues(LibraryTab.LibraryTabMagazine)
                assertEquals("Sync now", label.text)

                setOnline(false)
                button.performClick()
                assertEquals("No internet connection", message.text)
                assertEquals("Sync now", label.text)
                assertTrue(library().isEmpty())

                setOnline(true)
                button.performClick()
                assertEquals("Syncing", label.text)
                waitUntil { label.text == "Sync now" }
                assertEquals(3, library().size)

                activity.findViewById<View>(R.id.sync_help).performClick()
                waitUntil { shadowOf(app).peekNextStartedActivity() != null }
                val help = shadowOf(app).nextStartedActivity
                assertEquals(HelpCenterActivity::class.java.name, help.component!!.className)
                assertTrue(help.hasExtra(HelpCenterActivity.EXTRA_DEVICE_METADATA))

                activity.findViewById<View>(R.id.sync_go_to_library).performClick()
                val home = shadowOf(app).nextStartedActivity
                assertEquals(HomeActivity::class.java.name, home.component!!.className)
                assertEquals(R.id.menu_read, home.getIntExtra(HomeActivity.TAB_MENU_ID_EXTRA, 0))
            }
        }
    }
}
