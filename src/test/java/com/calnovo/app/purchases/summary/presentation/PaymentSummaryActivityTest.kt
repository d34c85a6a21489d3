/*
 * Tests the payment summary opened from the profile tab against a catalogue whose user has an
 * auto-renewing subscription. Each flow starts with no payment method, which shows the
 * call-to-action view. addPaymentMethod opens the editor from a button, fills and saves it, then
 * feeds its result back so the summary reloads. delete opens the confirmation dialog and returns
 * its positive button. One test swaps the server's auto-renewing subscriptions for none so a
 * delete really removes the method, and one starts offline to reach the error view and its retry.
 */
package com.calnovo.app.purchases.summary.presentation

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.purchases.paymentmethod.presentation.AddPaymentMethodActivity
import com.calnovo.services.model.response.SubscriptionDto
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import server.NewsstandsServer

/** Payment info as the profile tab's "Payment info" row opens it. The catalogue's user has an auto-renewing subscription. */
class PaymentSummaryActivityTest : RobolectricTest() {

    /**
     * Lazy so a test can turn the network off before the screen is launched and loads.
     */
    private val page by lazy { launch<PaymentSummaryActivity>(PaymentSummaryActivity.getCallingIntent(app, "profile")) }

    private fun shown(id: Int) = page.view(id).isShown

    /** Taps id, fills the payment method screen it opens (field id to text, radio ids are tapped) and saves it. */
    private fun addPaymentMethod(id: Int, vararg fields: Pair<Int, String>) {
        page.view(id).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        // The summary must start the editor for a result with this request code, and the same
        // intent is used to return the result below.
        assertEquals(1003, started.requestCode)
        val screen = launch<AddPaymentMethodActivity>(started.intent)
        waitUntil { !screen.view(R.id.progress_bar).isShown }
        // An EditText gets the text, and any other view is tapped, so a radio button is given with
        // an empty string that is never used.
        fields.forEach { (field, value) -> screen.view(field).let { if (it is EditText) it.setText(value) else it.performClick() } }
        screen.view(R.id.btn_save).performClick()
        waitUntil { screen.isFinishing }
        // Robolectric does not pass the editor's result to the summary by itself. After checking
        // the editor finished with RESULT_OK, the test hands that result to the page, which then
        // shows the summary.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil { shown(R.id.payment_summary_root) }
    }

    /** Taps delete and gives the confirmation dialog's positive button. */
    private fun delete(): TextView {
        page.view(R.id.delete_button).performClick()
        // The confirmation is read through ShadowDialog, which keeps the most recently shown
        // dialog, so this waits until that dialog is on screen.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun addsACardEditsItToPayPalAndKeepsItWhileASubscriptionRenews() {
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        addPaymentMethod(R.id.add_payment_method_button, R.id.et_card_holder to "Ada Byron", R.id.et_card_number to "4111 1111 1111 0000",
            R.id.et_address to "1 Dock Road", R.id.et_city to "Leith", R.id.et_province to "EDH", R.id.et_country to "GB")
        // The card number is shown as the all-card mask here, while the test below expects its
        // last four digits inside the mask.
        assertEquals(listOf("Credit card (Visa)", "Ada Byron", app.getString(R.string.payment_summary_credit_all_card_mask), "1 Dock Road", "Leith", "EDH", "GB"),
            listOf(R.id.payment_type_title, R.id.second_row_value, R.id.card_number_value, R.id.address_value, R.id.city_value,
                R.id.province_value, R.id.country_value).map(page::text))

        // Switching the method to PayPal replaces the type title but keeps the address, as the
        // city check shows.
        addPaymentMethod(R.id.edit_button, R.id.radio_paypal to "", R.id.et_paypal_email to "ada@example.com")
        assertEquals(app.getString(R.string.payment_info_paypal), page.text(R.id.payment_type_title))
        assertEquals("Leith", page.text(R.id.city_value))

        val ok = delete()
        // With an auto-renewing subscription the confirmation mentions it, and confirming leaves
        // the summary shown, so the method is kept.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.contains("auto-renewing"))
        ok.performClick()
        assertTrue(shown(R.id.payment_summary_root))
    }

    @Test
    @Config(shadows = [NoAutoRenewServer::class], instrumentedPackages = ["server"])
    fun confirmDeletesThePaymentMethod() {
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        addPaymentMethod(R.id.add_payment_method_button, R.id.et_card_holder to "Ada Byron", R.id.et_card_number to "5500 0000 0000 4444")
        // The card mask is filled with the last four digits of the number entered, 4444.
        assertEquals(app.getString(R.string.payment_summary_credit_card_mask, "4444"), page.text(R.id.card_number_value))
        val confirm = delete()
        assertEquals(app.getString(R.string.confirm), confirm.text.toString())
        confirm.performClick()
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        assertFalse(shown(R.id.payment_summary_root))
    }

    @Test
    fun offlineShowsTheErrorViewWhoseRetryFetchesAgain() {
        setNetwork(false)
        waitUntil { shown(R.id.error_view) }
        assertTrue(shown(R.id.retry_button))
        setNetwork(true)
        page.view(R.id.retry_button).performClick()
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        assertFalse(shown(R.id.error_view))
    }

    /** The server with no auto-renewable subscription. */
    @Implements(NewsstandsServer::class)
    class NoAutoRenewServer {
        /**
         * Returning no subscriptions lets a confirmed delete remove the method, after which the
         * call-to-action view comes back.
         */
        @Implementation
        fun autoRenewableSubscriptions() = emptyList<SubscriptionDto>()
    }
}
