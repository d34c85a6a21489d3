/*
 * Collects what the app reports about the device and its connection: getDeviceMetadata builds a
 * fresh map on each call from Build fields and the newsstand id, and isConnectedToInternet asks
 * the connectivity connection.
 */
package profile

import android.os.Build
import connectivity.ConnectivityServiceConnection
import javax.inject.Inject
import user.UserManager

class ProfileInteractor @Inject constructor(
    private val userManager: UserManager,
    private val connectivity: ConnectivityServiceConnection
) {
    /** What the help centre is told about this device. */
    fun getDeviceMetadata(): HashMap<String, String> = hashMapOf(
        "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "os" to "Android ${Build.VERSION.RELEASE}",
        "newsstand" to userManager.getNewsstandId().toString()
    )

    fun isConnectedToInternet(): Boolean = connectivity.isConnected()
}
