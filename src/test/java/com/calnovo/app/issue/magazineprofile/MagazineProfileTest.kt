package com.calnovo.app.issue.magazineprofile

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.EventRecorder
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.shownNames
import com.calnovo.app.issue.waitUntil
import com.calnovo.sdk.reader.ReaderActivity
import issuemodel.IssueView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import review.InAppReview

@RunWith(RobolectricTestRunner::class)
class MagazineProfileTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val recorder = EventRecorder().also { AnalyticsTracker.register(it) }

    @After
    fun tearDown() = AnalyticsTracker.unregister(recorder)

    @Test
    fun profileOfAnIssueTappedInTheStorefront() {
        val shop = app.getString(R.string.an_value_open_issue_profile_source_screen_shop)
        val profile = Robolectric.buildActivity(
            MagazineProfileActivity::class.java, MagazineProfileActivity.getCallingIntent(app, IssueView(1112, 11), sourceScreen = shop)
        ).setup().get()
        val recommendations = profile.findViewById<RecyclerView>(R.id.recommendations_list)!!
        waitUntil { profile.findViewById<View>(R.id.toc_title)!!.isShown && recommendations.adapter!!.itemCount > 0 }
        assertEquals("Night Harbour", profile.findViewById<TextView>(R.id.issue_name)!!.text.toString())
        assertEquals("Harbour Weekly", profile.findViewById<TextView>(R.id.issue_publication_name)!!.text.toString())
        val toc = profile.findViewById<LinearLayout>(R.id.toc_list)!!
        assertEquals("Editor's Letter", (toc.getChildAt(0) as TextView).text.toString())
        assertEquals(3, recommendations.shownNames().size)
        assertEquals(shop, recorder.named("event_open_issue_profile").single()["source_screen"])

        val reviews = InAppReview.reviewFlowsLaunched
        profile.findViewById<View>(R.id.read_button)!!.performClick()
        waitUntil { InAppReview.reviewFlowsLaunched == reviews + 1 }
        val reader = shadowOf(app).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(1112, reader.getIntExtra("issue_id", 0))

        profile.findViewById<View>(R.id.share_button)!!.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Night Harbour"))

        recommendations.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(MagazineProfileActivity::class.java.name, opened.component!!.className)
        val card = recorder.named("click_issue_profile_card").single()
        assertEquals(app.getString(R.string.an_list_recommended_issues), card["param_clicked_list_name"])
    }
}
