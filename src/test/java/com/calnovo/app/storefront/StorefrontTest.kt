package com.calnovo.app.storefront

import analytics.AnalyticsTracker
import android.content.Intent
import com.audiencemedia.app1095.R
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.issue.freetrial.presentation.FreeTrialActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.publication.presentation.PublicationIssueListActivity
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogFragment
import com.calnovo.app.storefront.presentation.view.activity.StorefrontIssueListActivity
import com.calnovo.app.storefront.presentation.view.fragment.StorefrontFragment
import com.calnovo.sdk.reader.ReaderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop tab of HomeActivity against the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1100dp-h2000dp")
class StorefrontTest {

    private val events = mutableListOf<String>()
    private val tracker = object : AnalyticsTracker.Tracker {
        override fun onEvent(eventName: String, params: Map<String, String>) { events += eventName }
        override fun onScreenView(section: String, screenName: String, params: Map<String, String>) {}
    }

    private fun start() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        .also { AnalyticsTracker.register(tracker) }

    private fun HomeActivity.next(): Intent = shadowOf(this).nextStartedActivity

    @After
    fun tearDown() = AnalyticsTracker.unregister(tracker)

    @Test
    fun shopShowsTheListsAndOpensWhatIsTapped() {
        val home = start()
        listOf("Latest issues", "Recommended for you", "Top stories").forEach { title ->
            idleUntil { home.textView(title) != null }
        }

        home.tap("Coastal Paths")
        assertEquals(MagazineProfileActivity::class.java.name, home.next().component!!.className)
        home.tap("Island Hopping")
        assertEquals(MagazineProfileActivity::class.java.name, home.next().component!!.className)
        assertEquals(listOf("click_storefront_card", "click_storefront_card"), events)

        home.tap(home.getString(R.string.storefront_view_all))
        home.next().let {
            assertEquals(StorefrontIssueListActivity::class.java.name, it.component!!.className)
            assertEquals("latest", it.getStringExtra("ISSUE_LIST_IDENTIFIER"))
        }
        home.tap("Science")
        assertEquals("category:3", home.next().getStringExtra("ISSUE_LIST_IDENTIFIER"))

        home.tap("Wild Garlic")
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(ReaderActivity::class.java.name, home.next().component!!.className)

        // Pull to refresh while offline keeps the lists and offers a retry.
        setNetwork(false)
        (home.supportFragmentManager.findFragmentById(R.id.home_container) as StorefrontFragment).refresh()
        idleUntil { home.textView(home.getString(R.string.retry)) != null }
        assertNotNull(home.textView("Latest issues"))
    }

    @Test
    fun offlineStartShowsTheErrorViewAndRetryLoadsTheLists() {
        setNetwork(false)
        val home = start()
        idleUntil { home.textView(home.getString(R.string.network_error)) != null }
        assertNull(home.textView("Latest issues"))

        setNetwork(true)
        home.tap(home.getString(R.string.retry))
        idleUntil { home.textView("Latest issues") != null }
        assertNull(home.textView(home.getString(R.string.network_error)))
    }

    @Test
    fun eachBannerKindReachesItsTarget() {
        val home = start()
        home.tap("Read Harbour Weekly")
        home.next().let {
            assertEquals(PublicationIssueListActivity::class.java.name, it.component!!.className)
            assertEquals("11", it.getStringExtra("ISSUE_LIST_IDENTIFIER"))
        }
        home.tap("Star Atlas online")
        home.next().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/star-atlas", it.dataString)
        }
        home.tap("Reading offline")
        assertEquals("https://example.com/help/offline", home.next().dataString)
        home.tap("A month of Harbour Weekly free")
        home.next().let {
            assertEquals(FreeTrialActivity::class.java.name, it.component!!.className)
            assertEquals(9001L, it.getLongExtra("PRODUCT_ID", 0))
        }
        home.tap("Search the newsstand")
        assertEquals(R.id.menu_search, home.next().getIntExtra(HomeActivity.TAB_MENU_ID_EXTRA, 0))

        home.tap("Green Kitchen at half price")
        val dialog = home.supportFragmentManager.findFragmentByTag(SubscriptionModesDialogFragment.TAG)!!
        assertEquals("SPRING50", dialog.requireArguments().getString(SubscriptionModesDialogFragment.ARGS_CAMPIGN_CODE))
        assertEquals(12, dialog.requireArguments().getInt(SubscriptionModesDialogFragment.ARGS_PUBLICATION_ID))
        assertTrue(events.size == 6 && events.all { it == "click_banner_top" })
    }
}
