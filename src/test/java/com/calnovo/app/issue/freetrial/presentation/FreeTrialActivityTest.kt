/*
 * Tests the free-trial page, which is launched in a field so each test starts with it already
 * open. Checkout's answer for the product is cleared after every test, so a paid answer cannot
 * carry into the next one. The first test takes a signed-out user through sign-in, a checkout with
 * no answer set, and then a paid one. The second test replaces the server with one where the user
 * is already subscribed.
 */
package com.calnovo.app.issue.freetrial.presentation

import android.app.Activity
import android.widget.TextView
import billing.Checkout
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.authentication.presentation.AuthenticationActivity
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.NewsstandsServer

/** The free-trial page as the storefront's product banner opens it (product 9001, Harbour Weekly). */
class FreeTrialActivityTest : RobolectricTest() {

    private val page = launch<FreeTrialActivity>(FreeTrialActivity.getCallingIntent(app, 9001, false))
    private val action get() = page.view(R.id.activity_free_trial_action_btn) as TextView

    @After
    fun tearDown() = Checkout.setAnswer(9001, null)

    @Test
    fun offersTheTrialThenSignsInAndPays() {
        val disclaimer = page.view(R.id.activity_free_trial_disclaimer_tv) as TextView
        waitUntil { disclaimer.isShown }
        // The disclaimer fills the trial text with the product's price.
        assertEquals(app.getString(R.string.aycr_free_trial_text, "$7.99"), disclaimer.text.toString())
        assertEquals(app.getString(R.string.free_trial_activity_button), action.text.toString())

        action.performClick()
        val welcome = shadowOf(page).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, welcome.intent.component!!.className)
        // Sign-in from the trial is started for a result with request code 1001.
        assertEquals(1001, welcome.requestCode)
        signIn()
        // An OK result from sign-in resumes the purchase; with no checkout answer set, it ends in
        // the unexpected-error message.
        shadowOf(page).receiveResult(welcome.intent, Activity.RESULT_OK, null)
        waitUntil { page.shows(app.getString(R.string.unexpected_error)) }

        Checkout.setAnswer(9001, Checkout.Answer.Paid)
        action.performClick()
        // After a paid checkout, the button turns into back to shop and the disclaimer is hidden.
        waitUntil { action.text == app.getString(R.string.back_to_shop) }
        assertFalse(disclaimer.isShown)
    }

    @Test
    @Config(shadows = [SubscribedServer::class], instrumentedPackages = ["server"])
    fun subscriberIsSentBackToTheShop() {
        waitUntil { action.text == app.getString(R.string.back_to_shop) }
        action.performClick()
        // Back to shop opens the home screen on the shop tab.
        assertEquals(R.id.menu_shop, opened(HomeActivity::class).getIntExtra(HomeActivity.TAB_MENU_ID_EXTRA, 0))
    }

    /** The server with a user who subscribes to every publication. */
    @Implements(NewsstandsServer::class)
    class SubscribedServer {
        @Implementation
        fun isSubscribed(@Suppress("UNUSED_PARAMETER") publicationId: Int) = true
    }
}
