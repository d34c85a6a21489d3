package com.calnovo.app.issue

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.filter.presentation.FilterIssuesDialogFragment
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import com.calnovo.app.issue.publication.presentation.PublicationIssueListActivity
import com.calnovo.app.storefront.presentation.view.activity.StorefrontIssueListActivity
import issuemodel.IssueView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IssueListTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val recorder = EventRecorder().also { AnalyticsTracker.register(it) }

    @After
    fun tearDown() = AnalyticsTracker.unregister(recorder)

    private fun publicationList(classification: Int, publicationId: Int) =
        PublicationIssueListActivity.getCallingIntent(app, "Back issues", "Special issues", classification, publicationId)

    private fun <T : AbstractIssueListActivity> launch(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get()

    private val AbstractIssueListActivity.list get() = findViewById<RecyclerView>(R.id.recycler_view)!!

    private fun AbstractIssueListActivity.count() = list.adapter!!.itemCount

    @Test
    fun backAndSpecialIssuesFromTheProfilePageByPage() {
        val profile = Robolectric.buildActivity(
            MagazineProfileActivity::class.java, MagazineProfileActivity.getCallingIntent(app, IssueView(1112, 11))
        ).setup().get()
        waitUntil { profile.findViewById<View>(R.id.issue_content)!!.isShown }

        profile.findViewById<View>(R.id.back_issues_button)!!.performClick()
        val back = launch(PublicationIssueListActivity::class.java, shadowOf(profile).nextStartedActivity)
        waitUntil { back.count() == 10 }
        assertEquals("Back issues", back.supportActionBar!!.title)
        assertEquals("Night Harbour", back.list.shownNames(300).first())
        back.list.scrollBy(0, 3000)
        waitUntil { back.count() == 12 }
        assertFalse(back.list.shownNames().any { it == "Best of the Coast" || it == "Summer Sailing Guide" })

        back.list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val opened = shadowOf(back).nextStartedActivityForResult
        assertEquals(1011, opened.requestCode)
        assertEquals(MagazineProfileActivity::class.java.name, opened.intent.component!!.className)
        val click = recorder.named("click_issue_profile_card").single()
        assertEquals("back_issue_list", click["param_clicked_list_name"])
        assertEquals("2", click["param_clicked_card_position"])

        profile.findViewById<View>(R.id.special_issues_button)!!.performClick()
        val special = launch(PublicationIssueListActivity::class.java, shadowOf(profile).nextStartedActivity)
        waitUntil { special.count() == 2 }
        assertEquals("Special issues", special.supportActionBar!!.title)
        assertEquals(listOf("Summer Sailing Guide", "Best of the Coast"), special.list.shownNames())
    }

    @Test
    fun publicationWithoutIssuesShowsTheEmptyView() {
        val list = launch(PublicationIssueListActivity::class.java, publicationList(1, 99))
        waitUntil { list.findViewById<View>(R.id.error_container)!!.isShown }
        assertEquals(app.getString(R.string.issue_list_empty), list.findViewById<TextView>(R.id.empty_state_view_title)!!.text.toString())
    }

    @Test
    fun offlineListReloadsOnRetry() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val list = launch(PublicationIssueListActivity::class.java, publicationList(0, 11))
        val retry = list.findViewById<View>(R.id.retry_button)!!
        waitUntil { retry.isShown }
        assertEquals(app.getString(R.string.network_error), list.findViewById<TextView>(R.id.empty_state_view_title)!!.text.toString())

        shadowOf(connectivity).setActiveNetworkInfo(online)
        retry.performClick()
        waitUntil { list.count() == 10 }
        assertFalse(retry.isShown)
    }

    @Test
    fun recreationRestoresTheListAndPage() {
        val controller = Robolectric.buildActivity(PublicationIssueListActivity::class.java, publicationList(0, 11)).setup()
        waitUntil { controller.get().count() == 10 }
        controller.recreate()
        assertEquals(10, controller.get().count())
        assertEquals(2, controller.get().presenter.getNextPageNum())
    }

    @Test
    fun viewAllListFiltersToSpecialIssues() {
        val list = launch(StorefrontIssueListActivity::class.java, StorefrontIssueListActivity.getCallingIntent(app, "latest", "Latest issues", "issue"))
        waitUntil { list.count() == 5 }
        list.findViewById<View>(R.id.filter_button)!!.performClick()
        fun dialog() = list.supportFragmentManager.findFragmentByTag(FilterIssuesDialogFragment.TAG) as DialogFragment?
        waitUntil { dialog()?.childFragmentManager?.fragments?.firstOrNull()?.view != null }
        val options = dialog()!!.childFragmentManager.fragments.single().requireView() as RecyclerView
        options.shownNames()
        val special = (0 until options.childCount).map { options.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_name)!!.text == app.getString(R.string.filter_special_issues) }
        special.findViewById<View>(R.id.filter_option)!!.performClick()
        waitUntil { list.count() == 1 }
        assertEquals(listOf("Summer Sailing Guide"), list.list.shownNames())
    }
}
