/*
 * Checks the reader setup done when the app starts: the API configuration, the default preferences
 * and the handlers behind the reader's share, conversion box, metered banner, paused-download and
 * archive actions. openAndTap opens either an issue by id through the app's repository or a fixed
 * story through the SDK, launches the reader started by that and taps one label. assertStarted
 * then compares the next started screen and its extras with an intent the app builds itself. The
 * second test rebuilds the reader initialization with AYCR enabled, showing that the metered
 * banner's target depends on the configuration at initialization.
 */
package com.calnovo.app.reader.data

import android.app.Activity
import android.content.Intent
import androidx.core.content.IntentCompat
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.article.domain.ArticlesSwipeLoadMoreManager
import com.calnovo.app.aycr.subscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.app.di.ApplicationModule
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.main.domain.interactor.SharingRepositoryInteractor
import com.calnovo.app.profile.main.presentation.view.ProfileFragment
import com.calnovo.sdk.Article
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoEngine
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.reader.ReaderActivity
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.ReadMode
import configuration.AppConfiguration
import issuemodel.IssueView
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import resources.ResourcesRepository
import sharing.SharingRepository

/** The reader as CalnovoApplication sets it up: its API configuration, defaults and the app's handlers. */
class ReaderRepositoriesTest : RobolectricTest() {

    @get:Rule
    val events = EventRecorder()

    private val application get() = app as CalnovoApplication
    /**
     * The expected event parameters below read this as issue 7 of publication 3, article 11,
     * featured.
     */
    private val article = Article(7, 3, 11, "Cover story", "Monthly", true)

    /** Opens the issue by id as the app does, or else the story, in the reader and taps label. */
    private fun openAndTap(label: String, issueId: Int? = null): Activity {
        if (issueId != null) application.calnovoSdkRepository.openReader(issueId) else CalnovoPro.sdk().openStory(app, article)
        // The reader is whatever intent the open call started, so each openAndTap also consumes
        // that intent before tapping.
        return launch<ReaderActivity>(next()).also { it.tap(label) }
    }

    /** Asserts the screen started last is the expected one, with its extras. */
    private fun assertStarted(expected: Intent) {
        val started = next()!!
        assertEquals(expected.component, started.component)
        @Suppress("DEPRECATION")
        expected.extras?.keySet()?.forEach { assertEquals(it, expected.extras!!.get(it), started.extras!!.get(it)) }
    }

    @Test
    fun appStartGivesTheReaderItsConfigurationAndHandlers() {
        val expected = CalnovoApiConfiguration(
            app.getString(R.string.zenith_client_id), app.getString(R.string.zenith_client_secret), 7,
            app.resources.getInteger(R.integer.zenith_application_id), app.resources.getInteger(R.integer.zenith_project_id),
            app.getString(R.string.tracking_id), app.getString(R.string.zenith_host)
        )
        assertEquals(expected, CalnovoPro.sdk().apiConfiguration)
        val settings = CalnovoPro.sdk().preferences.run { listOf(allowMobileDataDownloads, thumbnailsNavigation, readMode, autoDeleteMode) }
        // Defaults: mobile data downloads off, thumbnail navigation on, PDF read mode and auto
        // delete never.
        assertEquals(listOf(false, true, ReadMode.PDF, AutoDeleteMode.NEVER), settings)

        openAndTap(ReaderActivity.SHARE)
        val shared = IntentCompat.getParcelableExtra(next()!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the article name, the publication name in brackets and a link ending
        // in the publication, issue and article ids, 3, 7 and 11.
        assertEquals("Cover story (Monthly) https://newsstand.example.com/share/3/7/11", shared.getStringExtra(Intent.EXTRA_TEXT))

        openAndTap(ReaderActivity.CONVERSION_BOX)
        // The conversion box opens the issue's profile with openReader set, so the reader can
        // follow the profile.
        assertStarted(MagazineProfileActivity.getCallingIntent(app, IssueView(7, 3), openReader = true))
        val params = mapOf(
            "param_publication_id" to "3", "param_issue_id" to "7", "param_article_id" to "11",
            "article_name" to "Cover story", "publication_name" to "Monthly", "source_screen" to "screen_article_reader",
            "param_dest_screen" to "screen_issue_reader", "param_paywall" to "false", "param_featured_article" to "true"
        )
        // The click must be the last recorded event, carrying the article's ids, names, paywall
        // and featured flags, and both screens.
        assertEquals("click_cta" to params, events.events.last())

        // An issue opened by id keeps its publication (Spring Greens, Green Kitchen).
        openAndTap(ReaderActivity.METERED_BANNER, issueId = 1201)
        // Only the issue id was given, yet the profile intent carries publication 12, looked up
        // from the issue.
        assertStarted(MagazineProfileActivity.getCallingIntent(app, IssueView(1201, 12), sourceScreen = "article_counter_cta"))

        // A download paused for mobile data opens the profile tab.
        val paused = launch<HomeActivity>(CalnovoPro.sdk().engine.pendingIntents[CalnovoEngine.PAUSED_MOBILE_DATA])
        assertTrue(paused.supportFragmentManager.findFragmentById(R.id.home_container) is ProfileFragment)

        val reader = openAndTap(app.getString(R.string.archive_this_issue))
        // Archiving from the reader adds issue 7 to the app's archived issues and shows the
        // success message.
        assertTrue(7 in application.calnovoSdkRepository.getArchivedIssues())
        assertTrue(reader.shows(app.getString(R.string.archived_successfully)))
    }

    @Test
    fun meteredBannerOpensTheAycrPageWhenConfigured() {
        val configuration = object : AppConfiguration(app) {
            // Only the AYCR switch changes, while everything else comes from the app's own
            // configuration.
            override fun isAycrEnabled() = true
        }
        val preferences = ApplicationModule.sharedPreferences(app)
        // The repositories are rebuilt and initializeReader is called again, replacing the
        // handlers set at app start so the banner sees AYCR enabled.
        val readerConfiguration = ReaderConfigurationRepositoryImpl(configuration, app.contentResolver, preferences, application.calnovoSdkRepository)
        CalnovoReaderInitializationRepositoryImpl(
            app, userManager, readerConfiguration, configuration, ResourcesRepository(app),
            SharingRepositoryInteractor(SharingRepository(app, configuration)), ArticlesSwipeLoadMoreManager()
        ).initializeReader()
        openAndTap(ReaderActivity.METERED_BANNER, issueId = 1201)
        assertStarted(AycrStartReadingActivity.getCallingIntent(app, 1201, 12))
    }
}
