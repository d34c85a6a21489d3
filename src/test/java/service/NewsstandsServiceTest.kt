/*
 * Checks that newsstand and purchase service calls fail with IOException while the network is off.
 * The services are built online, then the network is switched off, and each suspend call is run to
 * completion on its own.
 */
package service

import com.calnovo.app.*
import connectivity.ConnectivityServiceConnection
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import server.NewsstandsServer

/** The service classes' own rule: offline, a call fails with IOException. */
class NewsstandsServiceTest : RobolectricTest() {

    @Test
    fun withTheNetworkOffTheCallsFailWithIOException() {
        val server = NewsstandsServer(app)
        val newsstands = NewsstandsService(server, ConnectivityServiceConnection(app))
        val purchases = PurchasesService(server, ConnectivityServiceConnection(app))
        // Switched off after construction, so the failure must come from the calls themselves.
        setNetwork(false)
        // Each call runs in its own runBlocking, so one failing call does not stop the others from
        // being checked.
        listOf<suspend () -> Any?>(
            { newsstands.getPublicationIssues(7, "11", 0, 0, 10) }, { newsstands.searchIssues(7, "night", 0, 10) },
            { newsstands.getStorefront(7) }, { purchases.getPaymentProfile() }, { purchases.getSubscriptionOptions(11) }
        ).forEach { call -> assertThrows(IOException::class.java) { runBlocking { call() } } }
    }
}
