package com.calnovo.app.reader.data

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import com.audiencemedia.app1095.R
import com.calnovo.app.article.domain.ArticlesSwipeLoadMoreManager
import com.calnovo.app.aycr.subscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.main.domain.interactor.SharingRepositoryInteractor
import com.calnovo.sdk.Article
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.reader.ReaderActivity
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.ReadMode
import com.calnovo.sdk.texttools.presentation.getReadMode
import configuration.AppConfiguration
import issuemodel.IssueView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.ResourcesRepository
import sdk.CalnovoSdkRepository
import sharing.SharingRepository
import user.UserManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderRepositoriesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE)
    private val sdkRepository = CalnovoSdkRepository(app)
    private val article = Article(7, 3, 11, "Cover story", "Monthly", true)
    private val settings get() = CalnovoPro.sdk().preferences

    private class TestConfiguration(
        app: Application, val modes: List<String> = listOf("pdf", "text"), val url: String = "",
        val hideLink: Boolean = false, val aycr: Boolean = false
    ) : AppConfiguration(app) {
        override fun getSupportedReadingModes() = modes
        override fun isShareEnabled() = true
        override fun getShareUrl() = url
        override fun isShareLinkHidden() = hideLink
        override fun isAycrEnabled() = aycr
    }

    private fun readerConfiguration(configuration: AppConfiguration = TestConfiguration(app)) =
        ReaderConfigurationRepositoryImpl(configuration, app.contentResolver, prefs, sdkRepository)

    /** Initializes the reader as the app's start does. */
    private fun start(configuration: AppConfiguration = TestConfiguration(app)) =
        CalnovoReaderInitializationRepositoryImpl(
            app, UserManager(app, prefs), readerConfiguration(configuration), configuration, ResourcesRepository(app),
            SharingRepositoryInteractor(SharingRepository(app, configuration)), ArticlesSwipeLoadMoreManager()
        ).also { it.initializeReader() }

    private fun openStoryAndClick(label: String): Activity {
        CalnovoPro.sdk().openStory(app, article)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        reader.findText(label).single().performClick()
        return reader
    }

    private fun Activity.findText(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun assertStarted(expected: Intent) {
        val started = shadowOf(app).nextStartedActivity
        assertEquals(expected.component, started.component)
        @Suppress("DEPRECATION")
        expected.extras?.keySet()?.forEach { assertEquals(it, expected.extras!!.get(it), started.extras!!.get(it)) }
    }

    @Test
    fun startGivesTheSdkApiConfigurationAndDefaults() {
        val configuration = TestConfiguration(app, modes = listOf("text", "pdf"))
        start(configuration)
        val repository = readerConfiguration(configuration)
        // cellular off, thumbnails on, the configuration's first reading mode, auto-delete never
        val defaults = listOf(false, true, ReadMode.TEXT, AutoDeleteMode.NEVER)
        assertEquals(defaults, repository.run {
            listOf(canDownloadUsingCellular(), shouldEnableThumbnailNavigation(), getReadMode(getDefaultReadingMode()), getAutoDeleteMode())
        })
        assertEquals(defaults, settings.run { listOf(allowMobileDataDownloads, thumbnailsNavigation, readMode, autoDeleteMode) })
        val expected = CalnovoApiConfiguration(
            app.getString(R.string.zenith_client_id), app.getString(R.string.zenith_client_secret),
            UserManager(app, prefs).getNewsstandId(), app.resources.getInteger(R.integer.zenith_application_id),
            app.resources.getInteger(R.integer.zenith_project_id), app.getString(R.string.tracking_id),
            app.getString(R.string.zenith_host)
        )
        assertEquals(expected, CalnovoPro.sdk().apiConfiguration)
    }

    @Test
    fun eachSaveIsStoredAndReachesTheSdk() {
        start()
        val repository = readerConfiguration()
        repository.saveDownloadUsingCellular(true)
        repository.saveEnableThumbnailNavigation(false)
        repository.saveDefaultReadingMode(ReadMode.TEXT.value)
        repository.saveDefaultAutoDeleteMode(AutoDeleteMode.WEEK)
        val stored = prefs.run {
            listOf(getBoolean("KEY_DOWNLOAD_USING_CELLULAR", false), getBoolean("KEY_ENABLE_THUBMNAIL_NAVIGATION", true),
                getInt("KEY_DEFAULT_READING_MODE", -1), getString("KEY_AUTO_DELETE_MODE", null))
        }
        assertEquals(listOf(true, false, ReadMode.TEXT.value, "WEEK"), stored)
        assertEquals(listOf(true, false, ReadMode.TEXT, AutoDeleteMode.WEEK),
            settings.run { listOf(allowMobileDataDownloads, thumbnailsNavigation, readMode, autoDeleteMode) })
    }

    @Test
    fun cleanUpResetsTheReadingMode() {
        start()
        val repository = readerConfiguration()
        repository.saveDefaultReadingMode(ReadMode.TEXT.value)
        assertTrue(repository.cleanUpPreferences())
        assertEquals(ReadMode.PDF.value, prefs.getInt("KEY_DEFAULT_READING_MODE", -1))
        assertEquals(ReadMode.PDF, settings.readMode)
    }

    @Test
    fun autoDeleteChoiceStaysAfterARestart() {
        start()
        sdkRepository.setDefaultAutoDeleteMode(AutoDeleteMode.MONTH)
        start()
        assertEquals(AutoDeleteMode.MONTH, sdkRepository.getDefaultAutoDeleteMode())
    }

    @Test
    fun shareListenerIsStoryLinkStandardOrNone() {
        fun sharedText(): String? {
            val listener = CalnovoPro.sdk().configuration.shareListener ?: return null
            listener.onShareArticle(app, article)
            @Suppress("DEPRECATION")
            val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            return send.getStringExtra(Intent.EXTRA_TEXT)
        }
        start(TestConfiguration(app, url = "https://share.example/"))
        assertEquals("Cover story (Monthly) https://share.example/3/7/11", sharedText())
        start(TestConfiguration(app))
        assertEquals("Cover story (Monthly)", sharedText())
        start(TestConfiguration(app, url = "https://share.example/", hideLink = true))
        assertNull(sharedText())
    }

    @Test
    fun conversionBoxOpensProfileAndTracksClick() {
        val events = mutableListOf<Pair<String, Map<String, String>>>()
        AnalyticsTracker.register(object : AnalyticsTracker.Tracker {
            override fun onEvent(eventName: String, params: Map<String, String>) {
                events += eventName to params.toMap()
            }

            override fun onScreenView(section: String, screenName: String, params: Map<String, String>) = Unit
        })
        start()
        openStoryAndClick(ReaderActivity.CONVERSION_BOX)
        assertStarted(MagazineProfileActivity.getCallingIntent(app, IssueView(7, 3), openReader = true))
        val params = mapOf(
            "param_publication_id" to "3", "param_issue_id" to "7", "param_article_id" to "11",
            "article_name" to "Cover story", "publication_name" to "Monthly", "source_screen" to "screen_article_reader",
            "param_dest_screen" to "screen_issue_reader", "param_paywall" to "false", "param_featured_article" to "true"
        )
        assertEquals("click_cta" to params, events.last())
    }

    @Test
    fun meteredBannerOpensTheProfileOrTheAycrPage() {
        start()
        openStoryAndClick(ReaderActivity.METERED_BANNER)
        assertStarted(MagazineProfileActivity.getCallingIntent(app, IssueView(7, 3), sourceScreen = "article_counter_cta"))
        start(TestConfiguration(app, aycr = true))
        openStoryAndClick(ReaderActivity.METERED_BANNER)
        assertStarted(AycrStartReadingActivity.getCallingIntent(app, 7, 3))
    }

    @Test
    fun thankYouRunsTheActionAndShowsTheMessage() {
        start().setThankYouCallbackAction { sdkRepository.archive(it.issueId) }
        val reader = openStoryAndClick(app.getString(R.string.archive_this_issue))
        assertTrue(sdkRepository.isArchived(7))
        assertEquals(1, reader.findText(app.getString(R.string.archived_successfully)).size)
    }
}
