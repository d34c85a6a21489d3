/*
 * Answers whether the device has a connected network and guards calls on that. Each observer gets
 * its own receiver for connectivity broadcasts, registered on the application and kept in a map
 * until unregister.
 */
package connectivity

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import connection.ConnectionObserver
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the device is online, and the observers told when that changes (not of the state
 * at registration).
 */
@Singleton
class ConnectivityServiceConnection @Inject constructor(private val application: Application) {

    /**
     * Holds one receiver per observer; the same map lets unregister find and remove it.
     */
    private val observers = mutableMapOf<ConnectionObserver, BroadcastReceiver>()

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** Runs request, or throws IOException when there is no network. */
    fun <T> call(request: () -> T): T {
        if (!isConnected()) {
            throw IOException("No network connection")
        }
        return request()
    }

    @Suppress("DEPRECATION")
    fun register(observer: ConnectionObserver) {
        // Registering the same observer twice does nothing.
        if (observer in observers) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // CONNECTIVITY_ACTION is sticky, so registering replays the last broadcast at
                // once; skipping that replay leaves only real changes.
                if (isInitialStickyBroadcast) return
                // Reads the state anew instead of using the intent's extras.
                if (isConnected()) observer.onConnectionAvailable() else observer.onConnectionLost()
            }
        }
        observers[observer] = receiver
        ContextCompat.registerReceiver(
            application, receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun unregister(observer: ConnectionObserver) {
        // An observer that was never registered, or was already removed, is ignored.
        observers.remove(observer)?.let { application.unregisterReceiver(it) }
    }
}
