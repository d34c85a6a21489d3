package com.calnovo.app.purchases

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calnovo.app.di.ApplicationModule
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import user.UserManager

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Runs the main looper, clock included, until condition holds (up to about 5 s). */
fun waitUntil(condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

fun signIn() = UserManager(app, ApplicationModule.sharedPreferences(app)).setUserEmail("ada@example.com")

@Suppress("DEPRECATION")
private var network: NetworkInfo? = null

@Suppress("DEPRECATION")
fun setNetwork(on: Boolean) {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    if (!on) network = connectivity.activeNetworkInfo
    shadowOf(connectivity).setActiveNetworkInfo(if (on) network else null)
}

/** Whether a view showing text is on the activity's screen. */
fun Activity.shows(text: String) =
    ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

fun Activity.view(id: Int): View = findViewById(id)!!
