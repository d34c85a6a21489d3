/*
 * Tests the magazine-profile interactor against an in-process newsstands server whose events list
 * records what the interactor reported. interactor() wires real collaborators around that server
 * with an io dispatcher that runs tracking on the calling thread. Analytics and server events can
 * therefore be asserted as soon as each call returns. The event-recorder rule also takes a
 * snapshot at the moment the read event is tracked, which lets the test check the order of reader
 * start, tracking and review.
 */
package com.calnovo.app.issue.magazineprofile

import android.content.ComponentName
import com.calnovo.app.*
import com.calnovo.app.issue.magazineprofile.domain.interactor.MagazineProfileInteractor
import com.calnovo.app.issue.magazineprofile.domain.interactor.MagazineProfileInteractor.SubscriptionType.*
import com.calnovo.app.issue.magazineprofile.domain.interactor.MagazineProfileInteractor.SubscriptionType.Companion.getType
import com.calnovo.app.issue.recommendation.domain.RecommendationsInteractor
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.sdk.reader.ReaderActivity
import com.calnovo.services.model.request.PurchaseMode
import configuration.AppConfiguration
import connectivity.ConnectivityServiceConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import analytics.MagazineProfileAnalytics
import repository.NewsstandsRepository
import resources.ResourcesRepository
import review.InAppReview
import analytics.CalnovoAnalyticsRepository
import sdk.CalnovoSdkRepository
import server.NewsstandsServer
import service.NewsstandsService
import sharing.SharingRepository
import review.ReviewInteractor

class MagazineProfileInteractorTest : RobolectricTest() {

    private val server = NewsstandsServer(app)
    /**
     * The review-flow count taken at the start of the read test; launches are measured against it.
     */
    private var reviewsBefore = 0
    /**
     * Set by the recorder when the read event arrives: true only if the reader start was already
     * recorded and no review flow had launched yet.
     */
    private var readerOpenAtTracking = false

    @get:Rule
    val events = EventRecorder { event ->
        if (event == "click_issue_profile_read") {
            // peek leaves the recorded start in place rather than consuming it.
            readerOpenAtTracking = shadowOf(app).peekNextStartedActivity() != null && InAppReview.reviewFlowsLaunched == reviewsBefore
        }
    }

    private fun interactor(configuration: AppConfiguration = AppConfiguration(app)): MagazineProfileInteractor {
        val resources = ResourcesRepository(app)
        val service = NewsstandsService(server, ConnectivityServiceConnection(app))
        // Tracking runs at once, so its effect can be checked on return.
        val atOnce = object : CoroutineDispatchers() {
            // Dispatchers.Unconfined starts the coroutine on the caller's thread, so tracking that
            // never suspends has finished by the time the call returns.
            override val io = Dispatchers.Unconfined
        }
        return MagazineProfileInteractor(
            configuration, RecommendationsInteractor(configuration, service), CalnovoSdkRepository(app),
            CalnovoAnalyticsRepository(resources), resources, SharingRepository(app, configuration), NewsstandsRepository(userManager),
            service, ReviewInteractor(), MagazineProfileAnalytics(resources), atOnce
        )
    }

    /**
     * Parameters of the server events of one type, in the order they were sent.
     */
    private fun serverEvents(type: String) = server.events.filter { it.type == type }.map { it.params }

    @Test
    fun subscriptionTypeByNumber() {
        // Numbers 2, 3 and 4 map to Count, Time and Access, while 1 and the out-of-range -1 and 5
        // all give SingleIssue.
        assertEquals(listOf(SingleIssue, SingleIssue, Count, Time, Access, SingleIssue), listOf(-1, 1, 2, 3, 4, 5).map { getType(it) })
    }

    @Test
    fun purchaseTrackingFollowsThePurchaseMode() {
        val profile = interactor()
        // One analytics event and one buy-init are expected per purchase mode, in entries order:
        // buying an issue sends issue 1112, and subscribing sends no issue id.
        PurchaseMode.entries.forEach { profile.trackClickPurchase(1112, 11, 3, false, null, "monthly", it, null, "shop") }
        assertEquals(listOf("click_issue_profile_buy_issue", "click_issue_profile_subscribe"), events.names)
        assertEquals(listOf(1112, null), serverEvents("buy-init").map { it["issueId"] })
    }

    @Test
    fun onlyRecommendedListsReportRecommendationClicks() {
        val profile = interactor()
        listOf("Recommended issues", "More recommendations", "recommended", "Latest issues").forEach {
            // Every card click is tracked, but only the lists "Recommended issues" and "More
            // recommendations" also send a rec-click; "recommended" and "Latest issues" do not.
            profile.trackClickIssueProfileCard(12, 1201, "rec $it", 0, it, "profile")
        }
        assertEquals(4, events.named("click_issue_profile_card").size)
        assertEquals(listOf("rec Recommended issues", "rec More recommendations"), serverEvents("rec-click").map { it["recommendationId"] })
    }

    @Test
    fun readerOpensBeforeTheReadIsTrackedAndTheReviewAsked() = runBlocking {
        reviewsBefore = InAppReview.reviewFlowsLaunched
        // The reader starts first, then the read is tracked, then exactly one review flow
        // launches.
        interactor().openReader(1112, 11, isCheckout = false)
        assertTrue(readerOpenAtTracking)
        assertEquals(listOf(1112), serverEvents("read").map { it["issueId"] })
        assertEquals(reviewsBefore + 1, InAppReview.reviewFlowsLaunched)

        // A reader that fails to open: nothing is tracked and no review is asked.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).removeActivity(ComponentName(app, ReaderActivity::class.java))
        // runCatching absorbs the failure so the counts can still be checked afterwards.
        runCatching { interactor().openReader(1112, 11, isCheckout = false) }
        assertEquals(1, serverEvents("read").size)
        assertEquals(reviewsBefore + 1, InAppReview.reviewFlowsLaunched)
    }

    @Test
    fun configurationTurnsSharingContentsAndRecommendationsOff() = runBlocking {
        // With the default configuration, contents are returned and publication 11 has three
        // recommendations.
        assertNotNull(interactor().getIssueTocInformationList(1112))
        assertEquals(3, interactor().getRecommendations(11)!!.size)
        val off = interactor(object : AppConfiguration(app) {
            override fun isSharingEnabled() = false
            override fun isNewsstandEnabled() = true
            override fun areRecommendationsEnabled() = false
        })
        off.shareMagazine(1112, "Night Harbour", 11, "Harbour Weekly")
        // With sharing off, no share intent is started, and contents and recommendations both come
        // back null.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(off.getIssueTocInformationList(1112))
        assertNull(off.getRecommendations(11))
    }
}
