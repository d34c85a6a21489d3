package com.calnovo.app.purchases.summary.presentation

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.audiencemedia.app1095.R
import com.calnovo.app.purchases.app
import com.calnovo.app.purchases.paymentmethod.presentation.AddPaymentMethodActivity
import com.calnovo.app.purchases.setNetwork
import com.calnovo.app.purchases.view
import com.calnovo.app.purchases.waitUntil
import com.calnovo.services.model.response.SubscriptionDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import server.NewsstandsServer

/** Payment info as the profile tab's "Payment info" row opens it. The catalogue's user has an auto-renewing subscription. */
@RunWith(RobolectricTestRunner::class)
class PaymentSummaryActivityTest {

    private val page by lazy {
        Robolectric.buildActivity(PaymentSummaryActivity::class.java, PaymentSummaryActivity.getCallingIntent(app, "profile")).setup().get()
    }

    private fun text(id: Int) = (page.view(id) as TextView).text.toString()

    private fun shown(id: Int) = page.view(id).isShown

    /** Taps id, fills the payment method screen it opens (field id to text, radio ids are tapped) and saves it. */
    private fun addPaymentMethod(id: Int, vararg fields: Pair<Int, String>) {
        page.view(id).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(1003, started.requestCode)
        val screen = Robolectric.buildActivity(AddPaymentMethodActivity::class.java, started.intent).setup().get()
        waitUntil { !screen.view(R.id.progress_bar).isShown }
        fields.forEach { (field, value) -> screen.view(field).let { if (it is EditText) it.setText(value) else it.performClick() } }
        screen.view(R.id.btn_save).performClick()
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil { shown(R.id.payment_summary_root) }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun addsACardEditsItToPayPalAndKeepsItWhileASubscriptionRenews() {
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        addPaymentMethod(R.id.add_payment_method_button, R.id.et_card_holder to "Ada Byron", R.id.et_card_number to "4111 1111 1111 0000",
            R.id.et_address to "1 Dock Road", R.id.et_city to "Leith", R.id.et_province to "EDH", R.id.et_country to "GB")
        assertEquals("Credit card (Visa)", text(R.id.payment_type_title))
        assertEquals("Ada Byron", text(R.id.second_row_value))
        assertEquals(app.getString(R.string.payment_summary_credit_all_card_mask), text(R.id.card_number_value))
        assertEquals(listOf("1 Dock Road", "Leith", "EDH", "GB"),
            listOf(R.id.address_value, R.id.city_value, R.id.province_value, R.id.country_value).map { text(it) })

        addPaymentMethod(R.id.edit_button, R.id.radio_paypal to "", R.id.et_paypal_email to "ada@example.com")
        assertEquals(app.getString(R.string.payment_info_paypal), text(R.id.payment_type_title))
        assertEquals("Leith", text(R.id.city_value))

        page.view(R.id.delete_button).performClick()
        waitUntil { latestDialog()?.isShowing == true }
        assertTrue(latestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.contains("auto-renewing"))
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(shown(R.id.payment_summary_root))
    }

    @Test
    @Config(shadows = [NoAutoRenewServer::class], instrumentedPackages = ["server"])
    fun confirmDeletesThePaymentMethod() {
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        addPaymentMethod(R.id.add_payment_method_button, R.id.et_card_holder to "Ada Byron", R.id.et_card_number to "5500 0000 0000 4444")
        assertEquals(app.getString(R.string.payment_summary_credit_card_mask, "4444"), text(R.id.card_number_value))

        page.view(R.id.delete_button).performClick()
        waitUntil { latestDialog()?.isShowing == true }
        val confirm = latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.confirm), confirm.text.toString())
        confirm.performClick()
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        assertTrue(!shown(R.id.payment_summary_root))
    }

    @Test
    fun offlineShowsTheErrorViewWhoseRetryFetchesAgain() {
        setNetwork(false)
        waitUntil { shown(R.id.error_view) }
        setNetwork(true)
        page.view(R.id.retry_button).performClick()
        waitUntil { shown(R.id.payment_method_call_to_action_root) }
        assertTrue(!shown(R.id.error_view))
    }

    /** The server with no auto-renewable subscription. */
    @Implements(NewsstandsServer::class)
    class NoAutoRenewServer {
        @Implementation
        fun autoRenewableSubscriptions() = emptyList<SubscriptionDto>()
    }
}
