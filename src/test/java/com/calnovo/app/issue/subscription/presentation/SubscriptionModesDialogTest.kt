package com.calnovo.app.issue.subscription.presentation

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import billing.GooglePlayBilling
import com.audiencemedia.app1095.R
import com.calnovo.app.aycr.subscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.app.issue.latestissues.presentation.ReadLatestIssueDialogFragment
import com.calnovo.app.purchases.app
import com.calnovo.app.purchases.setNetwork
import com.calnovo.app.purchases.shows
import com.calnovo.app.purchases.signIn
import com.calnovo.app.purchases.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription dialog, opened by the AYCR page (an issue and its publication) or for a campaign. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionModesDialogTest {

    private var page = open(1112, 11)

    private fun open(issueId: Int, publicationId: Int) = Robolectric.buildActivity(AycrStartReadingActivity::class.java,
        AycrStartReadingActivity.getCallingIntent(app, issueId, publicationId)).setup().get()

    private fun dialog() = page.supportFragmentManager.findFragmentByTag(SubscriptionModesDialogFragment.TAG) as SubscriptionModesDialogFragment?

    private fun options(): RecyclerView = dialog()!!.requireView().findViewById(R.id.recycler_view)

    private fun row(position: Int) = options().findViewHolderForAdapterPosition(position)!!.itemView

    private fun rowName(position: Int) = row(position).findViewById<TextView>(R.id.subscription_option_name).text.toString()

    @After
    fun tearDown() = GooglePlayBilling.setAnswer("harbour.monthly", null)

    @Test
    fun listsOptionsThenSignsInAndReportsBillingUnavailable() {
        waitUntil { dialog()?.view != null && options().childCount == 3 }
        assertEquals(listOf("Single issue", "Monthly", "Yearly"), (0..2).map { rowName(it) })
        assertEquals(listOf(true, false, false), (0..2).map { row(it).isSelected })
        val disclaimer = dialog()!!.requireView().findViewById<TextView>(R.id.autorenewal_disclaimer).text.toString()
        assertEquals(app.getString(R.string.autorenewal_disclaimer_tc_and_pp, "Terms of Service", "Privacy Policy"), disclaimer)

        row(1).performClick()
        var welcome: android.content.Intent? = null
        waitUntil { shadowOf(page).nextStartedActivity?.also { welcome = it } != null }
        assertEquals("com.calnovo.app.authentication.presentation.AuthenticationActivity", welcome!!.component!!.className)
        assertTrue(row(1).isSelected)

        signIn()
        shadowOf(page).receiveResult(welcome, Activity.RESULT_OK, null)
        waitUntil { dialog() == null }
        assertTrue(page.shows(app.getString(R.string.google_iap_error_billing_unavailable)))
    }

    @Test
    fun campaignDialogListsTheCampaignPrice() {
        waitUntil { dialog()?.view != null }
        dialog()!!.dismiss()
        SubscriptionModesDialogFragment.newInstance(null, 12, null, "SPRING50").show(page.supportFragmentManager, SubscriptionModesDialogFragment.TAG)
        waitUntil { dialog()?.view != null && options().childCount == 3 }
        assertEquals(listOf("Single issue", "Monthly", "Monthly, half price"), (0..2).map { rowName(it) })
    }

    @Test
    fun paidPurchaseOffersTheIssueToRead() {
        waitUntil { dialog()?.view != null && options().childCount == 3 }
        signIn()
        GooglePlayBilling.setAnswer("harbour.monthly", GooglePlayBilling.Response.OK)
        dialog()!!.presenter.onClickMagazineMultiSubscriptionDialogOption(5112, "harbour.monthly")
        val readDialog = { page.supportFragmentManager.findFragmentByTag(ReadLatestIssueDialogFragment.TAG) as ReadLatestIssueDialogFragment? }
        waitUntil { dialog() == null && readDialog()?.dialog != null }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)

        (readDialog()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("com.calnovo.sdk.reader.ReaderActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineLoadReportsTheNetworkErrorToTheHost() {
        setNetwork(false)
        page = open(1201, 12)
        waitUntil { page.shows(app.getString(R.string.network_error)) }
        assertEquals(null, dialog())
        setNetwork(true)
    }
}
