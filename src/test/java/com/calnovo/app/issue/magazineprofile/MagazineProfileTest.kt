/*
 * Drives the issue profile screen from launch through its three actions. It opens the profile of
 * issue 1112 in publication 11 as the shop would, then waits for the contents and recommendations.
 * It checks the shown texts and the open event recorded with the shop as source screen. It then
 * taps read, share and the first recommendation card in turn, each checked by the screen, chooser
 * or event it produces. All steps share one activity, so later taps run against the screen as the
 * earlier ones left it.
 */
package com.calnovo.app.issue.magazineprofile

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.sdk.reader.ReaderActivity
import issuemodel.IssueView
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import review.InAppReview

class MagazineProfileTest : RobolectricTest() {

    @get:Rule
    val events = EventRecorder()

    @Test
    fun profileOfAnIssueTappedInTheStorefront() {
        val shop = app.getString(R.string.an_value_open_issue_profile_source_screen_shop)
        val profile = launch<MagazineProfileActivity>(MagazineProfileActivity.getCallingIntent(app, IssueView(1112, 11), sourceScreen = shop))
        val recommendations = profile.view(R.id.recommendations_list) as RecyclerView
        // The contents title and the recommendations must both have appeared, so the asserts below
        // never read a half-loaded screen.
        waitUntil { profile.view(R.id.toc_title).isShown && recommendations.adapter!!.itemCount > 0 }
        assertEquals("Night Harbour", profile.text(R.id.issue_name))
        assertEquals("Harbour Weekly", profile.text(R.id.issue_publication_name))
        assertEquals("Editor's Letter", ((profile.view(R.id.toc_list) as LinearLayout).getChildAt(0) as TextView).text.toString())
        assertEquals(3, recommendations.shownNames().size)
        assertEquals(shop, events.named("event_open_issue_profile").single()["source_screen"])

        // The review counter is read before the tap, so the wait checks that reading launched
        // exactly one more review flow whatever the count was before.
        val reviews = InAppReview.reviewFlowsLaunched
        profile.view(R.id.read_button).performClick()
        waitUntil { InAppReview.reviewFlowsLaunched == reviews + 1 }
        assertEquals(1112, opened(ReaderActivity::class).getIntExtra("issue_id", 0))

        profile.view(R.id.share_button).performClick()
        // Sharing starts a chooser, so the text to share sits in the chooser's wrapped
        // EXTRA_INTENT rather than in the chooser intent itself.
        val send = IntentCompat.getParcelableExtra(next()!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Night Harbour"))

        recommendations.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A card opens another profile for a result, so it is read from the started-for-result
        // record rather than from the plain started intents.
        val card = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(MagazineProfileActivity::class.java.name, card.component!!.className)
        assertEquals(app.getString(R.string.an_list_recommended_issues), events.named("click_issue_profile_card").single()["param_clicked_list_name"])
    }
}
