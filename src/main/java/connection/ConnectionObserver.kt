/*
 * Callbacks that ConnectivityServiceConnection makes when connectivity changes.
 */
package connection

interface ConnectionObserver {
    fun onConnectionAvailable()
    fun onConnectionLost()
}
