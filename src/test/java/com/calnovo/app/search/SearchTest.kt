/*
 * Runs the search tab of HomeActivity, opened straight on that tab, at a screen size set by the
 * class's qualifiers. Queries are typed into the toolbar's search view and submitted. The results
 * fragment sits inside the search fragment's own container, and its absence marks both the start
 * screen of categories and the empty state. The controller is kept so the activity can be
 * recreated and the results checked to survive it.
 */
package com.calnovo.app.search

import androidx.appcompat.widget.SearchView
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.search.main.presentation.view.fragment.SearchFragment
import com.calnovo.app.search.main.presentation.view.fragment.results.SearchResultsFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import com.calnovo.sdk.R as SdkR

/** The search tab of HomeActivity against the server stand-in's catalogue. */
@Config(qualifiers = "w800dp-h2000dp")
class SearchTest : RobolectricTest() {

    /**
     * Built when the test instance is, and setup brings the activity to resumed, so each test
     * starts on the search tab.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java, homeOn(R.id.menu_search)).setup()
    private val home get() = controller.get()

    /**
     * Passing true submits the query as the keyboard's search action would.
     */
    private fun submit(query: String) = home.findViewById<SearchView>(SdkR.id.top_searchview).setQuery(query, true)

    private fun results() = (home.supportFragmentManager.findFragmentById(R.id.home_container) as SearchFragment)
        .childFragmentManager.findFragmentById(R.id.search_fragment_container) as? SearchResultsFragment

    @Test
    fun searchTabShowsCategoriesResultsAndTheEmptyState() {
        home.tap("Science")
        // A category opens an issue list whose identifier is the category id prefixed with
        // category.
        assertEquals("category:3", next()!!.getStringExtra("ISSUE_LIST_IDENTIFIER"))
        submit("night")
        home.tap("Night Sailing")
        opened(MagazineProfileActivity::class)
        assertTrue(home.shows("Night Harbour"))
        submit("moon")
        waitUntil { home.shows(home.getString(R.string.search_title)) }
        // The title and message without a retry button mark an empty result rather than an error.
        assertTrue(home.shows(home.getString(R.string.search_message)) && !home.shows(home.getString(R.string.retry)))
        assertNull(results())
        // Back leaves the results and returns to the categories.
        home.view(SdkR.id.toolbar_action_back).performClick()
        waitUntil { home.shows("Science") }
        assertFalse(home.shows(home.getString(R.string.search_title)))
    }

    @Test
    fun oneLetterStartsNoSearchAndRecreationKeepsTheResults() {
        waitUntil { home.shows("Science") }
        // A single letter is below the length that starts a search, so the categories stay and no
        // results fragment appears.
        submit("s")
        waitUntil { true }
        assertNull(results())
        assertTrue(home.shows("Science"))
        submit("spring")
        waitUntil { home.shows("Spring Greens") }
        // After recreation the results fragment and its items are restored, and the categories
        // stay hidden.
        controller.recreate()
        waitUntil { home.shows("Spring Tides") }
        assertNotNull(results())
        assertFalse(home.shows("Science"))
    }
}
