/*
 * Exercises the subscription options dialog hosted by the AYCR start-reading page. Each test
 * starts from page, launched for issue 1112 of publication 11 when the test instance is built. The
 * dialog is found by its fragment tag, and its option names come from the rows its recycler view
 * has laid out. The tests cover the default selection, the sign-in path ending in a billing error,
 * a campaign code changing the third option, a successful purchase offering the issue, and an
 * offline load that never shows the dialog. The billing answer for the monthly product is cleared
 * after every test.
 */
package com.calnovo.app.issue.subscription.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import billing.GooglePlayBilling
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.authentication.presentation.AuthenticationActivity
import com.calnovo.app.aycr.subscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.app.issue.latestissues.presentation.ReadLatestIssueDialogFragment
import com.calnovo.sdk.reader.ReaderActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The subscription dialog, opened by the AYCR page (an issue and its publication) or for a campaign. */
class SubscriptionModesDialogTest : RobolectricTest() {

    /**
     * A var so the offline test can replace it with a page launched after the network is off.
     */
    private var page = open(1112, 11)

    private fun open(issueId: Int, publicationId: Int) =
        launch<AycrStartReadingActivity>(AycrStartReadingActivity.getCallingIntent(app, issueId, publicationId))

    /**
     * Null while no dialog is attached under the tag, including after dismissal, which the waits
     * below rely on.
     */
    private fun dialog() = page.supportFragmentManager.findFragmentByTag(SubscriptionModesDialogFragment.TAG) as SubscriptionModesDialogFragment?

    private fun row(position: Int) =
        dialog()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView

    /** Waits for the dialog's options and gives their names. */
    private fun options(): List<String> {
        // Rows exist only once the recycler lays them out, so a child count of 3 gates reading
        // rows 0 to 2. findViewHolderForAdapterPosition would give null for a row not yet laid
        // out, failing the !! in row.
        waitUntil { dialog()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount == 3 }
        return (0..2).map { row(it).findViewById<TextView>(R.id.subscription_option_name).text.toString() }
    }

    @After
    fun tearDown() = GooglePlayBilling.setAnswer("harbour.monthly", null)

    @Test
    fun listsOptionsThenSignsInAndReportsBillingUnavailable() {
        assertEquals(listOf("Single issue", "Monthly", "Yearly"), options())
        // The first option, the single issue, starts selected.
        assertEquals(listOf(true, false, false), (0..2).map { row(it).isSelected })
        val disclaimer = dialog()!!.requireView().findViewById<TextView>(R.id.autorenewal_disclaimer).text.toString()
        assertEquals(app.getString(R.string.autorenewal_disclaimer_tc_and_pp, "Terms of Service", "Privacy Policy"), disclaimer)

        // Choosing a paid option while signed out starts the authentication screen, yet the row
        // still turns selected.
        row(1).performClick()
        val welcome: Intent = opened(AuthenticationActivity::class)
        assertTrue(row(1).isSelected)
        signIn()
        // Handing the sign-in result back to the page resumes the purchase. With no billing answer
        // set, it ends with the dialog closed and the billing unavailable message shown.
        shadowOf(page).receiveResult(welcome, Activity.RESULT_OK, null)
        waitUntil { dialog() == null }
        assertTrue(page.shows(app.getString(R.string.google_iap_error_billing_unavailable)))
    }

    @Test
    fun campaignDialogListsTheCampaignPrice() {
        waitUntil { dialog()?.view != null }
        // The dialog opened by the page is dismissed first, so the tag lookup in options finds
        // only the campaign dialog.
        dialog()!!.dismiss()
        // Arguments are passed as null, publication 12, null and the campaign code, matching what
        // the storefront's campaign banner puts in the dialog's arguments.
        SubscriptionModesDialogFragment.newInstance(null, 12, null, "SPRING50").show(page.supportFragmentManager, SubscriptionModesDialogFragment.TAG)
        assertEquals(listOf("Single issue", "Monthly", "Monthly, half price"), options())
    }

    @Test
    fun paidPurchaseOffersTheIssueToRead() {
        options()
        signIn()
        GooglePlayBilling.setAnswer("harbour.monthly", GooglePlayBilling.Response.OK)
        // Calls the presenter directly with an option id and the product, skipping the row tap, so
        // the purchase runs with billing answering OK.
        dialog()!!.presenter.onClickMagazineMultiSubscriptionDialogOption(5112, "harbour.monthly")
        fun readLatestDialog() = page.supportFragmentManager.findFragmentByTag(ReadLatestIssueDialogFragment.TAG) as ReadLatestIssueDialogFragment?
        waitUntil { dialog() == null && readLatestDialog()?.dialog != null }
        // Besides offering the issue, a paid purchase sets the page's result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        (readLatestDialog()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        opened(ReaderActivity::class)
    }

    @Test
    fun offlineLoadReportsTheNetworkErrorToTheHost() {
        setNetwork(false)
        // The page is launched again after the network goes off, because the one built with the
        // test instance was launched while still online.
        page = open(1201, 12)
        waitUntil { page.shows(app.getString(R.string.network_error)) }
        assertNull(dialog())
    }
}
