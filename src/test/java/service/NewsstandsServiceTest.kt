package service

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import connectivity.ConnectivityServiceConnection
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.NewsstandsServer
import ug.PaymentProfile

/** The service classes against the server stand-in and its catalogue (newsstand 7). */
@RunWith(RobolectricTestRunner::class)
class NewsstandsServiceTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val connectivity = ConnectivityServiceConnection(application)
    private val server = NewsstandsServer(application)
    private val newsstands = NewsstandsService(server, connectivity)
    private val purchases = PurchasesService(server, connectivity)

    @Test
    fun publicationIssuesComePageByPageWithTheirClassification() = runBlocking {
        val first = newsstands.getPublicationIssues(NEWSSTAND, "11", 0, 0, 10)
        val second = newsstands.getPublicationIssues(NEWSSTAND, "11", 0, 10, 10)
        assertEquals(10, first.size)
        assertEquals(listOf(1102, 1101), second.map { it.issueId })
        val regular = first + second
        assertEquals((1112 downTo 1101).toList(), regular.map { it.issueId })
        assertTrue(regular.all { it.publicationId == 11 && it.classification == 0 })
        assertTrue(newsstands.getPublicationIssues(NEWSSTAND, "11", 0, 20, 10).isEmpty())

        val special = newsstands.getPublicationIssues(NEWSSTAND, "11", 1, 0, 10)
        assertEquals(listOf(1114, 1113), special.map { it.issueId })
        assertTrue(special.all { it.classification == 1 })
        assertTrue(newsstands.getPublicationIssues(NEWSSTAND + 1, "11", 0, 0, 10).isEmpty())
    }

    @Test
    fun searchFindsIssuesByTitleWords() = runBlocking {
        assertEquals(setOf(1109, 1201), search("SPRING"))
        assertEquals(setOf(1112, 1403), search("night"))
        assertEquals(setOf(1112), search("harbour Night"))
        assertEquals(setOf(1302), search("red plan"))
        assertEquals(emptySet<Int>(), search("moon"))
        assertEquals(4, newsstands.searchIssues(NEWSSTAND, "harbour", 10, 10).size)
    }

    @Test
    fun savedPaymentProfileIsReturnedUntilDeleted() = runBlocking {
        assertNull(purchases.getPaymentProfile())
        val saved = purchases.savePaymentProfile(
            PaymentProfile(0, "Visa", "Ada", "Byron", "4242", null, "1 Dock Road", "Leith", "EDH", "GB")
        )
        assertTrue(saved.id > 0)
        assertEquals(saved, purchases.getPaymentProfile())
        assertEquals(saved, purchases.getPaymentProfile())

        assertThrows(NoSuchElementException::class.java) {
            runBlocking { purchases.deletePaymentProfile(saved.id + 1) }
        }
        assertEquals(saved, purchases.getPaymentProfile())
        purchases.deletePaymentProfile(saved.id)
        assertNull(purchases.getPaymentProfile())
    }

    @Test
    fun withTheNetworkOffTheCallsFailWithIOException() {
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        val calls = listOf<suspend () -> Any?>(
            { newsstands.getPublicationIssues(NEWSSTAND, "11", 0, 0, 10) },
            { newsstands.searchIssues(NEWSSTAND, "night", 0, 10) },
            { newsstands.getStorefront(NEWSSTAND) },
            { purchases.getPaymentProfile() },
            { purchases.getSubscriptionOptions(11) }
        )
        calls.forEach { call -> assertThrows(IOException::class.java) { runBlocking { call() } } }
    }

    private suspend fun search(query: String) =
        newsstands.searchIssues(NEWSSTAND, query, 0, 10).map { it.issueId }.toSet()

    private companion object {
        const val NEWSSTAND = 7
    }
}
