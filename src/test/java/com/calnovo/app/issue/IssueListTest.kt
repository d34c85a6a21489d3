/*
 * Covers the paged issue lists. These are the back and special issues opened from a magazine
 * profile, paging on scroll, the empty and offline states, recreation, and filtering the
 * storefront's view-all list. An event-recorder rule captures analytics events so card clicks can
 * be checked. The list and count extensions read the recycler view of any issue-list activity. The
 * first page loads ten issues, and a count of twelve means the second page has arrived.
 */
package com.calnovo.app.issue

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.issue.filter.presentation.FilterIssuesDialogFragment
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import com.calnovo.app.issue.publication.presentation.PublicationIssueListActivity
import com.calnovo.app.storefront.presentation.view.activity.StorefrontIssueListActivity
import issuemodel.IssueView
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class IssueListTest : RobolectricTest() {

    @get:Rule
    val events = EventRecorder()

    /**
     * Both titles are fixed, so only the classification and publication id choose which issues
     * load.
     */
    private fun publicationList(classification: Int, publicationId: Int) =
        PublicationIssueListActivity.getCallingIntent(app, "Back issues", "Special issues", classification, publicationId)

    private val AbstractIssueListActivity.list get() = view(R.id.recycler_view) as RecyclerView

    private fun AbstractIssueListActivity.count() = list.adapter!!.itemCount

    @Test
    fun backAndSpecialIssuesFromTheProfilePageByPage() {
        val profile = launch<MagazineProfileActivity>(MagazineProfileActivity.getCallingIntent(app, IssueView(1112, 11)))
        // The profile's buttons are used only after its content is shown.
        waitUntil { profile.view(R.id.issue_content).isShown }
        profile.view(R.id.back_issues_button).performClick()
        val back = launch<PublicationIssueListActivity>(next())
        waitUntil { back.count() == 10 }
        assertEquals("Back issues", back.supportActionBar!!.title)
        assertEquals("Night Harbour", back.list.shownNames(300).first())
        // Scrolling toward the end of the list fetches the next page, which brings ten issues to
        // twelve.
        back.list.scrollBy(0, 3000)
        waitUntil { back.count() == 12 }
        // The two special issues never appear among the back issues; they show only in the special
        // list below.
        assertFalse(back.list.shownNames().any { it == "Best of the Coast" || it == "Summer Sailing Guide" })

        // Clicking the card at position 2 opens the magazine profile for a result with code 1011
        // and logs exactly one click event, whose list name and position are sent as text.
        back.list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val result = shadowOf(back).nextStartedActivityForResult
        assertEquals(1011, result.requestCode)
        assertEquals(MagazineProfileActivity::class.java.name, result.intent.component!!.className)
        val click = events.named("click_issue_profile_card").single()
        assertEquals("back_issue_list", click["param_clicked_list_name"])
        assertEquals("2", click["param_clicked_card_position"])

        profile.view(R.id.special_issues_button).performClick()
        val special = launch<PublicationIssueListActivity>(next())
        waitUntil { special.count() == 2 }
        assertEquals("Special issues", special.supportActionBar!!.title)
        assertEquals(listOf("Summer Sailing Guide", "Best of the Coast"), special.list.shownNames())
    }

    /**
     * On a screen tall enough for the first page to fit, nothing can be scrolled, yet the second
     * page must still load for the count to reach twelve.
     */
    @Test
    @Config(qualifiers = "w411dp-h860dp")
    fun aFirstPageThatFitsTheScreenIsFollowedByTheNextWithNoScroll() {
        val back = launch<PublicationIssueListActivity>(publicationList(0, 11))
        waitUntil { back.count() == 12 }
    }

    @Test
    fun publicationWithoutIssuesShowsTheEmptyView() {
        // Publication 99 has no issues, so the error container shows the empty-list title instead
        // of rows.
        val list = launch<PublicationIssueListActivity>(publicationList(1, 99))
        waitUntil { list.view(R.id.error_container).isShown }
        assertEquals(app.getString(R.string.issue_list_empty), list.text(R.id.empty_state_view_title))
    }

    @Test
    fun offlineListReloadsOnRetry() {
        // Going offline before launch makes the first load fail, which shows retry under the
        // network-error title.
        setNetwork(false)
        val list = launch<PublicationIssueListActivity>(publicationList(0, 11))
        val retry = list.view(R.id.retry_button)
        waitUntil { retry.isShown }
        assertEquals(app.getString(R.string.network_error), list.text(R.id.empty_state_view_title))
        setNetwork(true)
        // Once back online, retry loads the first page and hides the button.
        retry.performClick()
        waitUntil { list.count() == 10 }
        assertFalse(retry.isShown)
    }

    @Test
    fun recreationRestoresTheListAndPage() {
        val controller = Robolectric.buildActivity(PublicationIssueListActivity::class.java, publicationList(0, 11)).setup()
        waitUntil { controller.get().count() == 10 }
        // Recreation keeps the ten loaded issues, and the presenter still names page 2 as the next
        // to fetch.
        controller.recreate()
        assertEquals(10, controller.get().count())
        assertEquals(2, controller.get().presenter.getNextPageNum())
    }

    @Test
    fun viewAllListFiltersToSpecialIssues() {
        val list = launch<StorefrontIssueListActivity>(StorefrontIssueListActivity.getCallingIntent(app, "latest", "Latest issues", "issue"))
        waitUntil { list.count() == 5 }
        list.view(R.id.filter_button).performClick()
        fun options() = list.supportFragmentManager.findFragmentByTag(FilterIssuesDialogFragment.TAG)
            ?.childFragmentManager?.fragments?.firstOrNull()?.view as RecyclerView?
        waitUntil { options() != null }
        val options = options()!!.apply { shownNames() }
        (0 until options.childCount).map(options::getChildAt)
            .single { it.findViewById<TextView>(R.id.tv_name)!!.text == app.getString(R.string.filter_special_issues) }
            .findViewById<View>(R.id.filter_option)!!.performClick()
        waitUntil { list.count() == 1 }
        assertEquals(listOf("Summer Sailing Guide"), list.list.shownNames())
    }
}
