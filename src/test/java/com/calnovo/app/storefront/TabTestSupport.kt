package com.calnovo.app.storefront

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Idles the main looper until done() holds, for up to 5 s. */
fun idleUntil(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    fail("timed out")
}

/** The shown view whose text is text, searched from the activity's window. */
fun Activity.textView(text: String): View? = find(window.decorView, text)

private fun find(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** Taps the view that shows text, or the card or row holding it. */
fun Activity.tap(text: String) {
    idleUntil { textView(text) != null }
    var view = textView(text)!!
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun setNetwork(connected: Boolean) {
    val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).setActiveNetworkInfo(
        if (connected) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        ) else null
    )
}
