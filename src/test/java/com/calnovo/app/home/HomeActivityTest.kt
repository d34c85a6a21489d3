package com.calnovo.app.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.audiencemedia.app1095.R
import com.calnovo.app.CalnovoApplication
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.library.presentation.view.fragment.LibraryFragment
import com.calnovo.app.storefront.presentation.view.fragment.StorefrontFragment
import com.calnovo.sdk.CalnovoPro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun startsOnTheShopTabWithTheCatalogueAndInitializesTheReader() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor { "Latest issues" in texts(root) }

        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is CalnovoApplication)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.home_container) is StorefrontFragment)
        assertTrue(texts(root).containsAll(listOf("Latest issues", "Recommended for you")))
        assertEquals(7, CalnovoPro.sdk().apiConfiguration.newsstandId)
    }

    @Test
    fun tabMenuIdExtraOpensTheReadTab() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)
            .putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_read)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.home_container) is LibraryFragment)
    }
}
