package com.calnovo.app.search

import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import com.audiencemedia.app1095.R
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.search.main.presentation.view.fragment.SearchFragment
import com.calnovo.app.search.main.presentation.view.fragment.results.SearchResultsFragment
import com.calnovo.app.storefront.idleUntil
import com.calnovo.app.storefront.tap
import com.calnovo.app.storefront.textView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.calnovo.sdk.R as SdkR

/** The search tab of HomeActivity against the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h2000dp")
class SearchTest {

    private val controller = Robolectric.buildActivity(
        HomeActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)
            .putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_search)
    ).setup()

    private val home get() = controller.get()

    private fun submit(query: String) = home.findViewById<SearchView>(SdkR.id.top_searchview).setQuery(query, true)

    private fun results() = (home.supportFragmentManager.findFragmentById(R.id.home_container) as SearchFragment)
        .childFragmentManager.findFragmentById(R.id.search_fragment_container) as? SearchResultsFragment

    @Test
    fun searchTabShowsCategoriesResultsAndTheEmptyState() {
        home.tap("Science")
        assertEquals("category:3", shadowOf(home).nextStartedActivity.getStringExtra("ISSUE_LIST_IDENTIFIER"))

        submit("night")
        home.tap("Night Sailing")
        assertEquals(MagazineProfileActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertNotNull(home.textView("Night Harbour"))

        submit("moon")
        idleUntil { home.textView(home.getString(R.string.search_title)) != null }
        assertNull(results())

        home.findViewById<android.view.View>(SdkR.id.toolbar_action_back).performClick()
        idleUntil { home.textView("Science") != null }
        assertNull(home.textView(home.getString(R.string.search_title)))
    }

    @Test
    fun oneLetterStartsNoSearchAndRecreationKeepsTheResults() {
        idleUntil { home.textView("Science") != null }
        submit("s")
        idleUntil { true }
        assertNull(results())
        assertNotNull(home.textView("Science"))

        submit("spring")
        idleUntil { home.textView("Spring Greens") != null }
        controller.recreate()
        idleUntil { home.textView("Spring Tides") != null }
        assertNotNull(results())
        assertNull(home.textView("Science"))
    }
}
