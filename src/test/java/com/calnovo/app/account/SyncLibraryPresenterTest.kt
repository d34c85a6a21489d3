package com.calnovo.app.account

import android.app.Activity
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.SyncLibraryPresenter
import com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation.SyncLibraryView
import com.calnovo.app.profile.zendesk.navigator.ZendeskNavigator
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.zendesk.sdk.support.HelpCenterActivity
import connectivity.ConnectivityServiceConnection
import navigation.HomeNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ProfileInteractor

@RunWith(RobolectricTestRunner::class)
class SyncLibraryPresenterTest {

    private val calls = mutableListOf<String>()
    private val view = object : SyncLibraryView {
        override fun launchSyncService() { calls += "sync" }
        override fun onNetworkError() { calls += "network error" }
    }

    @Test
    fun syncAndHelpRunOnlyOnline() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val presenter = SyncLibraryPresenter(view, ProfileInteractor(userManager, ConnectivityServiceConnection(app)),
            HomeNavigator(activity), ZendeskNavigator(activity), CoroutineDispatchers())
        presenter.startLibrarySync()
        presenter.goToFaqsAndHelp()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HelpCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        setOnline(false)
        presenter.startLibrarySync()
        presenter.goToFaqsAndHelp()
        waitUntil { calls.size == 3 }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf("sync", "network error", "network error"), calls)
    }
}
