package com.calnovo.app.account

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calnovo.app.CalnovoApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import user.UserManager

val app: CalnovoApplication get() = ApplicationProvider.getApplicationContext()

val userManager get() = UserManager(app, app.getSharedPreferences("calnovo_app", Context.MODE_PRIVATE))

/** Runs the main looper until done() holds, for up to 5 s. */
fun waitUntil(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

@Suppress("DEPRECATION")
fun setOnline(online: Boolean) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
    if (online) ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
)
