package service

import com.calnovo.app.*
import connectivity.ConnectivityServiceConnection
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import server.NewsstandsServer
import ug.PaymentProfile

/** The service classes against the server stand-in and its catalogue (newsstand 7). */
class NewsstandsServiceTest : RobolectricTest() {

    private val server = NewsstandsServer(app)
    private val newsstands = NewsstandsService(server, ConnectivityServiceConnection(app))
    private val purchases = PurchasesService(server, ConnectivityServiceConnection(app))

    private suspend fun issues(classification: Int, offset: Int, newsstand: Int = 7) =
        newsstands.getPublicationIssues(newsstand, "11", classification, offset, 10)

    private suspend fun search(query: String) = newsstands.searchIssues(7, query, 0, 10).map { it.issueId }.toSet()

    @Test
    fun publicationIssuesComePageByPageWithTheirClassification() = runBlocking {
        val regular = issues(0, 0) + issues(0, 10)
        assertEquals((1112 downTo 1101).toList(), regular.map { it.issueId })
        assertEquals(10, issues(0, 0).size)
        assertTrue(regular.all { it.publicationId == 11 && it.classification == 0 })
        assertTrue(issues(0, 20).isEmpty())
        val special = issues(1, 0)
        assertEquals(listOf(1114, 1113), special.map { it.issueId })
        assertTrue(special.all { it.classification == 1 })
        assertTrue(issues(0, 0, newsstand = 8).isEmpty())
    }

    @Test
    fun searchFindsIssuesByTitleWords() = runBlocking {
        assertEquals(setOf(1109, 1201), search("SPRING"))
        assertEquals(setOf(1112, 1403), search("night"))
        assertEquals(setOf(1112), search("harbour Night"))
        assertEquals(setOf(1302), search("red plan"))
        assertEquals(emptySet<Int>(), search("moon"))
        assertEquals(4, newsstands.searchIssues(7, "harbour", 10, 10).size)
    }

    @Test
    fun savedPaymentProfileIsReturnedUntilDeleted() = runBlocking {
        assertNull(purchases.getPaymentProfile())
        val saved = purchases.savePaymentProfile(PaymentProfile(0, "Visa", "Ada", "Byron", "4242", null, "1 Dock Road", "Leith", "EDH", "GB"))
        assertTrue(saved.id > 0)
        assertEquals(saved, purchases.getPaymentProfile())
        assertThrows(NoSuchElementException::class.java) { runBlocking { purchases.deletePaymentProfile(saved.id + 1) } }
        assertEquals(saved, purchases.getPaymentProfile())
        purchases.deletePaymentProfile(saved.id)
        assertNull(purchases.getPaymentProfile())
    }

    @Test
    fun withTheNetworkOffTheCallsFailWithIOException() {
        setNetwork(false)
        listOf<suspend () -> Any?>(
            { issues(0, 0) }, { newsstands.searchIssues(7, "night", 0, 10) }, { newsstands.getStorefront(7) },
            { purchases.getPaymentProfile() }, { purchases.getSubscriptionOptions(11) }
        ).forEach { call -> assertThrows(IOException::class.java) { runBlocking { call() } } }
    }
}
