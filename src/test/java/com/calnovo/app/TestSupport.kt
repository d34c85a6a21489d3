/*
 * Robolectric test helpers shared by the app's tests. They cover the application and its
 * UserManager, a looper-pumping waitUntil that opened and tap build on, a network switch, and
 * activity launching with started-intent checks. There is also text-based view lookup and tapping,
 * RecyclerView layout for reading shown issue names, and a JUnit rule recording analytics events.
 */
package com.calnovo.app

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.audiencemedia.app1095.R
import com.calnovo.app.di.ApplicationModule
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import user.UserManager

val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * A new UserManager on every access, built over ApplicationModule.sharedPreferences(app), so tests
 * read and write the preferences that module provides.
 */
val userManager get() = UserManager(app, ApplicationModule.sharedPreferences(app))

/**
 * Storing any email is what isUserLogged checks for.
 */
fun signIn() = userManager.setUserEmail("ada@example.com")

/** Runs the main looper, clock included, until done() holds (up to 10 s). */
fun waitUntil(done: () -> Boolean) {
    // 200 rounds of 50 ms looper time make the 10 s. done is checked after each idle, and the real
    // sleep lets background threads move on between rounds.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(50)
    }
    fail("timed out")
}

/**
 * Sets either a connected Wi-Fi NetworkInfo or none at all; with none, the active network is null.
 */
@Suppress("DEPRECATION")
fun setNetwork(on: Boolean) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
    if (on) ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
    ) else null
)

/**
 * setup() drives the activity through create, start and resume before returning it.
 */
inline fun <reified T : Activity> launch(intent: Intent? = null): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

fun homeOn(tab: Int): Intent = Intent(app, HomeActivity::class.java).putExtra(HomeActivity.TAB_MENU_ID_EXTRA, tab)

/** The screen started last, if any. */
fun next(): Intent? = shadowOf(app).nextStartedActivity

/** Waits for a screen to start, asserts it is of type and gives its intent. */
fun opened(type: KClass<*>): Intent {
    // peek leaves the intent queued and next() then removes it, so each call consumes one started
    // screen.
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    return next()!!.also { assertEquals(type.java.name, it.component?.className) }
}

fun Activity.view(id: Int): View = findViewById(id)!!

fun Activity.text(id: Int) = (view(id) as TextView).text.toString()

/** Whether a view showing text is shown in the activity's window. */
fun Activity.shows(text: String) = find(window.decorView, text) != null

/**
 * isShown is false when the view or any ancestor is hidden, so hidden text never matches. Children
 * are searched depth-first, and the first match wins.
 */
fun find(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** Taps the view that shows text, or the card or row holding it. */
fun Activity.tap(text: String) {
    waitUntil { shows(text) }
    var view = find(window.decorView, text)!!
    // Climbs from the text view to the nearest ancestor with a click listener, such as a card
    // holding a title.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    // Runs the work the click posted before returning.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lays the list out in a 480 px wide box of the given height and gives the issue names it shows. */
fun RecyclerView.shownNames(height: Int = 5000): List<String> {
    // RecyclerView creates children only for the laid-out height, so a smaller height yields fewer
    // names; rows without an issue_name view are skipped.
    measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(height, EXACTLY))
    layout(0, 0, 480, height)
    return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.issue_name)?.text?.toString() }
}

/** A rule recording the analytics events sent during the test; onEach sees each as it comes. */
class EventRecorder(private val onEach: (String) -> Unit = {}) : ExternalResource(), AnalyticsTracker.Tracker {
    // CopyOnWriteArrayList lets events be added from other threads while a test iterates the list.
    val events = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
    val names get() = events.map { it.first }

    // Registering in before and unregistering in after limit recording to the test's own events.
    override fun before() = AnalyticsTracker.register(this)
    override fun after() = AnalyticsTracker.unregister(this)

    override fun onEvent(eventName: String, params: Map<String, String>) {
        onEach(eventName)
        // Params are copied, so later changes to the caller's map leave the record as sent.
        events += eventName to HashMap(params)
    }

    override fun onScreenView(section: String, screenName: String, params: Map<String, String>) = Unit

    // The params of each event with that name, in the order received.
    fun named(name: String) = events.filter { it.first == name }.map { it.second }
}

/** The tests extending it run under Robolectric. */
@RunWith(RobolectricTestRunner::class)
abstract class RobolectricTest
