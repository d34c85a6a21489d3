package com.calnovo.app.reader.data

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.audiencemedia.app1095.R
import com.calnovo.app.*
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
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import resources.ResourcesRepository
import sdk.CalnovoSdkRepository
import sharing.SharingRepository
import user.UserManager

@Config(application = Application::class)
class ReaderRepositoriesTest : RobolectricTest() {

    @get:Rule
    val events = EventRecorder()

    private val prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE)
    private val sdkRepository = CalnovoSdkRepository(app)
    private val article = Article(7, 3, 11, "Cover story", "Monthly", true)
    private val settings get() = CalnovoPro.sdk().preferences.run { listOf(allowMobileDataDownloads, thumbnailsNavigation, readMode, autoDeleteMode) }

    private class TestConfiguration(
        val modes: List<String> = listOf("pdf", "text"), val url: String = "", val hideLink: Boolean = false, val aycr: Boolean = false
    ) : AppConfiguration(app) {
        override fun getSupportedReadingModes() = modes
        override fun isShareEnabled() = true
        override fun getShareUrl() = url
        override fun isShareLinkHidden() = hideLink
        override fun isAycrEnabled() = aycr
    }

    private fun readerConfiguration(configuration: AppConfiguration = TestConfiguration()) =
        ReaderConfigurationRepositoryImpl(configuration, app.contentResolver, prefs, sdkRepository)

    /** Initializes the reader as the app's start does. */
    private fun start(configuration: AppConfiguration = TestConfiguration()) = CalnovoReaderInitializationRepositoryImpl(
        app, UserManager(app, prefs), readerConfiguration(configuration), configuration, ResourcesRepository(app),
        SharingRepositoryInteractor(SharingRepository(app, configuration)), ArticlesSwipeLoadMoreManager()
    ).also { it.initializeReader() }

    private fun openStoryAndTap(label: String): Activity {
        CalnovoPro.sdk().openStory(app, article)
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
    fun startGivesTheSdkApiConfigurationAndDefaults() {
        val configuration = TestConfiguration(modes = listOf("text", "pdf"))
        start(configuration)
        // Cellular off, thumbnails on, the configuration's first reading mode, auto-delete never.
        val defaults = listOf(false, true, ReadMode.TEXT, AutoDeleteMode.NEVER)
        assertEquals(defaults, readerConfiguration(configuration).run {
            listOf(canDownloadUsingCellular(), shouldEnableThumbnailNavigation(), getReadMode(getDefaultReadingMode()), getAutoDeleteMode())
        })
        assertEquals(defaults, settings)
        val expected = CalnovoApiConfiguration(
            app.getString(R.string.zenith_client_id), app.getString(R.string.zenith_client_secret),
            UserManager(app, prefs).getNewsstandId(), app.resources.getInteger(R.integer.zenith_application_id),
            app.resources.getInteger(R.integer.zenith_project_id), app.getString(R.string.tracking_id), app.getString(R.string.zenith_host)
        )
        assertEquals(expected, CalnovoPro.sdk().apiConfiguration)
        // The user's choice in the SDK outlives a restart.
        sdkRepository.setDefaultAutoDeleteMode(AutoDeleteMode.MONTH)
        start(configuration)
        assertEquals(AutoDeleteMode.MONTH, sdkRepository.getDefaultAutoDeleteMode())
    }

    @Test
    fun eachSaveIsStoredAndReachesTheSdk() {
        start()
        val repository = readerConfiguration()
        repository.saveDownloadUsingCellular(true)
        repository.saveEnableThumbnailNavigation(false)
        repository.saveDefaultReadingMode(ReadMode.TEXT.value)
        repository.saveDefaultAutoDeleteMode(AutoDeleteMode.WEEK)
        fun stored() = prefs.run {
            listOf(getBoolean("KEY_DOWNLOAD_USING_CELLULAR", false), getBoolean("KEY_ENABLE_THUBMNAIL_NAVIGATION", true),
                getInt("KEY_DEFAULT_READING_MODE", -1), getString("KEY_AUTO_DELETE_MODE", null))
        }
        assertEquals(listOf(true, false, ReadMode.TEXT.value, "WEEK"), stored())
        assertEquals(listOf(true, false, ReadMode.TEXT, AutoDeleteMode.WEEK), settings)
        // Clean-up resets only the reading mode, to the configuration's first.
        assertTrue(repository.cleanUpPreferences())
        assertEquals(listOf(true, false, ReadMode.PDF.value, "WEEK"), stored())
        assertEquals(listOf(true, false, ReadMode.PDF, AutoDeleteMode.WEEK), settings)
    }

    @Test
    fun shareListenerIsStoryLinkStandardOrNone() {
        fun sharedText(): String? {
            val listener = CalnovoPro.sdk().configuration.shareListener ?: return null
            listener.onShareArticle(app, article)
            @Suppress("DEPRECATION")
            return next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        }
        start(TestConfiguration(url = "https://share.example/"))
        assertEquals("Cover story (Monthly) https://share.example/3/7/11", sharedText())
        start(TestConfiguration())
        assertEquals("Cover story (Monthly)", sharedText())
        start(TestConfiguration(url = "https://share.example/", hideLink = true))
        assertNull(sharedText())
    }

    @Test
    fun conversionBoxOpensProfileAndTracksClick() {
        start()
        openStoryAndTap(ReaderActivity.CONVERSION_BOX)
        assertStarted(MagazineProfileActivity.getCallingIntent(app, IssueView(7, 3), openReader = true))
        val params = mapOf(
            "param_publication_id" to "3", "param_issue_id" to "7", "param_article_id" to "11",
            "article_name" to "Cover story", "publication_name" to "Monthly", "source_screen" to "screen_article_reader",
            "param_dest_screen" to "screen_issue_reader", "param_paywall" to "false", "param_featured_article" to "true"
        )
        assertEquals("click_cta" to params, events.events.last())
    }

    @Test
    fun meteredBannerOpensTheProfileOrTheAycrPage() {
        start()
        openStoryAndTap(ReaderActivity.METERED_BANNER)
        assertStarted(MagazineProfileActivity.getCallingIntent(app, IssueView(7, 3), sourceScreen = "article_counter_cta"))
        start(TestConfiguration(aycr = true))
        openStoryAndTap(ReaderActivity.METERED_BANNER)
        assertStarted(AycrStartReadingActivity.getCallingIntent(app, 7, 3))
    }

    @Test
    fun thankYouRunsTheActionAndShowsTheMessage() {
        start().setThankYouCallbackAction { sdkRepository.archive(it.issueId) }
        val reader = openStoryAndTap(app.getString(R.string.archive_this_issue))
        assertTrue(sdkRepository.isArchived(7))
        assertTrue(reader.shows(app.getString(R.string.archived_successfully)))
    }
}
