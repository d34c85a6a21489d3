/*
 * Tests the shop tab of HomeActivity at a wide screen size set by the class's qualifiers. The
 * tests load the lists and open what their cards, view-all link, categories and stories lead to.
 * They check that offline refresh and offline start fall back to a retry, and that each kind of
 * top banner reaches its own target. Every tap that opens a screen is checked through the intent
 * it started, and the recorded events are compared by name at the end.
 */
package com.calnovo.app.storefront

import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.issue.freetrial.presentation.FreeTrialActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.publication.presentation.PublicationIssueListActivity
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogFragment
import com.calnovo.app.storefront.presentation.view.activity.StorefrontIssueListActivity
import com.calnovo.app.storefront.presentation.view.fragment.StorefrontFragment
import com.calnovo.sdk.Article
import com.calnovo.sdk.reader.ReaderActivity
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config

/** The shop tab of HomeActivity against the server stand-in's catalogue. */
@Config(qualifiers = "w1100dp-h2000dp")
class StorefrontTest : RobolectricTest() {

    @get:Rule
    val events = EventRecorder()

    /**
     * The extra that tells an issue list screen which list to show.
     */
    private fun listId(intent: Intent) = intent.getStringExtra("ISSUE_LIST_IDENTIFIER")

    @Test
    fun shopShowsTheListsAndOpensWhatIsTapped() {
        val home = launch<HomeActivity>()
        waitUntil { listOf("Latest issues", "Recommended for you", "Top stories").all(home::shows) }
        // The view after the Top stories title in its parent must be hidden.
        assertFalse((find(home.window.decorView, "Top stories")!!.parent as ViewGroup).getChildAt(1).isShown)
        home.tap("Coastal Paths")
        opened(MagazineProfileActivity::class)
        home.tap("Island Hopping")
        opened(MagazineProfileActivity::class)
        // Only the two card taps have recorded events so far, one click_storefront_card each.
        assertEquals(listOf("click_storefront_card", "click_storefront_card"), events.names)
        home.tap(home.getString(R.string.storefront_view_all))
        assertEquals("latest", listId(opened(StorefrontIssueListActivity::class)))
        home.tap("Science")
        assertEquals("category:3", listId(next()!!))
        home.tap("Wild Garlic")
        // A story opens the reader with the Article as a parcelable extra, here from the Green
        // Kitchen publication.
        assertEquals("Green Kitchen", IntentCompat.getParcelableExtra(opened(ReaderActivity::class), "article", Article::class.java)!!.publicationName)

        // Pull to refresh offline keeps the lists and offers a retry.
        setNetwork(false)
        (home.supportFragmentManager.findFragmentById(R.id.home_container) as StorefrontFragment).refresh()
        waitUntil { home.shows(home.getString(R.string.retry)) }
        // The lists loaded earlier stay on screen while the retry is offered.
        assertTrue(home.shows("Latest issues"))
        // A story that can't be fetched leaves no progress showing.
        home.tap("Wild Garlic")
        // Offline, the story cannot be fetched, and the progress view must be hidden again
        // afterwards.
        waitUntil { !home.view(R.id.activity_progress).isShown }
    }

    @Test
    fun offlineStartShowsTheErrorViewAndRetryLoadsTheLists() {
        setNetwork(false)
        val home = launch<HomeActivity>()
        waitUntil { home.shows(home.getString(R.string.network_error)) }
        // Offline at launch, the error view replaces the lists entirely.
        assertFalse(home.shows("Latest issues"))
        setNetwork(true)
        home.tap(home.getString(R.string.retry))
        waitUntil { home.shows("Latest issues") }
        assertFalse(home.shows(home.getString(R.string.network_error)))
    }

    @Test
    fun eachBannerKindReachesItsTarget() {
        val home = launch<HomeActivity>()
        home.tap("Read Harbour Weekly")
        // A publication banner opens that publication's issue list, whose list identifier is the
        // publication id as text.
        assertEquals("11", listId(opened(PublicationIssueListActivity::class)))
        home.tap("Star Atlas online")
        // Web banners start an ACTION_VIEW intent for their address instead of an app screen.
        next()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/star-atlas", it.dataString)
        }
        home.tap("Reading offline")
        assertEquals("https://example.com/help/offline", next()!!.dataString)
        home.tap("A month of Harbour Weekly free")
        // A free trial banner passes its product id as a long extra.
        assertEquals(9001L, opened(FreeTrialActivity::class).getLongExtra("PRODUCT_ID", 0))
        home.tap("Search the newsstand")
        // The search banner starts home again, with the extra that selects the search tab.
        assertEquals(R.id.menu_search, next()!!.getIntExtra(HomeActivity.TAB_MENU_ID_EXTRA, 0))
        home.tap("Green Kitchen at half price")
        // A campaign banner shows the subscription dialog with the campaign code and publication
        // 12 in its arguments.
        val args = home.supportFragmentManager.findFragmentByTag(SubscriptionModesDialogFragment.TAG)!!.requireArguments()
        assertEquals("SPRING50", args.getString(SubscriptionModesDialogFragment.ARGS_CAMPIGN_CODE))
        assertEquals(12, args.getInt(SubscriptionModesDialogFragment.ARGS_PUBLICATION_ID))
        // Each of the six banner taps records one click_banner_top and nothing else.
        assertEquals(List(6) { "click_banner_top" }, events.names)
    }
}
