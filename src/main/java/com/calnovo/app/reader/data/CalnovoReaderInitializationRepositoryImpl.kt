/*
 * Sets up the embedded reader SDK for the app. It builds a configuration from stored reader
 * settings and app configuration, and wires the reader callbacks (conversion box, paywall button,
 * metered paywall banner, story sharing, article swipes) to activities launched from the
 * application context, plus click analytics. It then initializes the SDK with API values read from
 * resources. The builder is created lazily and shared, so addAnalyticTracker calls made before
 * initializeReader add to the same builder that initializeReader builds. After initialization, the
 * SDK engine gets intents that send download notifications to home screen tabs.
 */
package com.calnovo.app.reader.data

import android.app.Application
import android.content.Intent
import com.audiencemedia.app1095.R
import com.calnovo.app.article.domain.ArticlesSwipeLoadMoreManager
import com.calnovo.app.aycr.subscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.main.domain.interactor.SharingRepositoryInteractor
import com.calnovo.core.presentation.extension.toSafeString
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import paywall.PaywallAction
import paywall.PaywallActionResolver
import configuration.AppConfiguration
import resources.ResourcesRepository
import user.UserManager
import analytics.AnalyticsTracker
import sharing.ShareArticleListener
import com.calnovo.app.issue.freetrial.presentation.FreeTrialPresenter
import issuemodel.IssueView
import com.calnovo.sdk.DefaultLogger
import sdk.ReaderConfigurationRepository
import sdk.CalnovoReaderInitializationRepository

import java.util.HashMap

import javax.inject.Inject

/**
 * The injected application is the context for the configuration builder and for every activity
 * started here.
 */
class CalnovoReaderInitializationRepositoryImpl @Inject constructor(
    private val application: Application,
    private val userManagerRepository: UserManager,
    private val readerConfigurationRepository: ReaderConfigurationRepository,
    private val configurationRepository: AppConfiguration,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepositoryInteractor: SharingRepositoryInteractor,
    private val articleSwipeListener: ArticlesSwipeLoadMoreManager
) : CalnovoReaderInitializationRepository {

    /**
     * Created on first access, so the values read here (cellular downloads, thumbnails, reading
     * and auto-delete modes, PDF and text modes, share listener) are the ones in effect at that
     * moment; later changes are not read back into this builder.
     */
    override val readerConfiguration: CalnovoConfiguration.Builder by lazy {
        CalnovoConfiguration.Builder(application)
            .enableBookmark(true)
            .enableNotifications(true)
            .enableTTS(true)
            .allowMobileDataDownloads(readerConfigurationRepository.canDownloadUsingCellular())
            .enableThumbnailsNavigation(readerConfigurationRepository.shouldEnableThumbnailNavigation())
            .setDefaultReaderMode(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
            .setDefaultAutoDeleteMode(readerConfigurationRepository.getAutoDeleteMode())
            .enablePdfMode(configurationRepository.isPdfModeEnable())
            .enableTextMode(configurationRepository.isTextModeEnable())
            .enableShareStoryLink(shareArticleListener)
            .enableConversionBoxAction { context, article, openReader ->
                startMagazineProfileFromConvertBox(article.issueId, article.publicationId, openReader)
                // Passes the reader's openReader choice through so the recorded destination
                // follows it; paywall is false and featuredArticle comes from the article.
                trackClickCTAArticleReader(
                    publicationId = article.publicationId,
                    issueId = article.issueId,
                    articleId = article.id,
                    articleName = article.title,
                    publicationName = article.publicationName,
                    sourceScreen = resourcesRepository.getString(R.string.an_screen_article_reader),
                    openReader = openReader,
                    paywall = false, featuredArticle = article.isFeaturedArticle
                )
            }
            .enablePaywallConversionButtonAction { _, article ->
                startMagazineProfileFromConvertBox(article.issueId, article.publicationId, openReader = false)
                // The paywall button always opens the profile without the reader, so it is tracked
                // with openReader false, paywall true and featuredArticle false, whatever the
                // article.
                trackClickCTAArticleReader(
                    publicationId = article.publicationId,
                    issueId = article.issueId,
                    articleId = article.id,
                    articleName = article.title,
                    publicationName = article.publicationName,
                    sourceScreen = resourcesRepository.getString(R.string.an_screen_article_reader),
                    openReader = false,
                    paywall = true, featuredArticle = false
                )
            }
            .enableMeteredPaywallBannerAction { _, publicationId, issueId ->
                val action = PaywallActionResolver().resolve(configurationRepository)
                // The action is resolved from configuration on each banner tap; any other action
                // does nothing, and this path tracks no click event.
                if (action is PaywallAction.ShowMagazineProfile) {
                    startMagazineProfileFromMeteredPaywallConvertBox(issueId, publicationId)
                } else if (action is PaywallAction.ShowAycrSubscription) {
                    startAycrSubscriptionPage(issueId, publicationId)
                }
            }
            .setArticleSwipeListener(articleSwipeListener)
    }

    /**
     * Builds a new intent to HomeActivity on each call, with the extra set to the read menu item
     * id.
     */
    private fun getLibraryIntent(): Intent {
        return Intent(application, HomeActivity::class.java).apply {
            putExtra(TAB_MENU_ID_EXTRA, R.id.menu_read)
        }
    }

    /**
     * Same as getLibraryIntent but with the profile menu item id.
     */
    private fun getProfileIntent(): Intent {
        return Intent(application, HomeActivity::class.java).apply {
            putExtra(TAB_MENU_ID_EXTRA, R.id.menu_profile)
        }
    }

    // Story links are shared only when a share URL is set and not hidden; without a URL the standard listener is used.
    private val shareArticleListener: ShareArticleListener?
        get() = when {
            configurationRepository.isSharingEnabled() &&
                configurationRepository.getShareUrl().isNotEmpty() &&
                !configurationRepository.isShareLinkHidden() ->
                sharingRepositoryInteractor.getSharingRepository().getStoryLinkListener()
            // With sharing enabled, a non-empty URL and a hidden link match neither branch, so the
            // result is null, the same as when sharing is disabled.
            configurationRepository.isSharingEnabled() &&
                configurationRepository.getShareUrl().isEmpty() ->
                sharingRepositoryInteractor.getSharingRepository().getStandardListener()
            else -> null
        }

    /**
     * Arguments are positional: client id, client secret, newsstand id from the user manager,
     * application id, project id, tracking id and host; toSafeString is applied to every string
     * except the host.
     */
    private fun getCalnovoApiConfiguration() =
        CalnovoApiConfiguration(
            resourcesRepository.getString(R.string.zenith_client_id).toSafeString(),
            resourcesRepository.getString(R.string.zenith_client_secret).toSafeString(),
            userManagerRepository.getNewsstandId(),
            resourcesRepository.getInt(R.integer.zenith_application_id),
            resourcesRepository.getInt(R.integer.zenith_project_id),
            resourcesRepository.getString(R.string.tracking_id).toSafeString(),
            resourcesRepository.getString(R.string.zenith_host)
        )

    /**
     * Opens the subscription start page for the issue and publication; the new-task flag is needed
     * because an activity is started from the application context rather than from an activity.
     */
    private fun startAycrSubscriptionPage(issueId: Int, publicationId: Int) {
        val intent = AycrStartReadingActivity.getCallingIntent(application, issueId, publicationId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * openReader is forwarded unchanged from the caller: the conversion box passes the SDK's value
     * and the paywall button passes false.
     */
    private fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int, openReader: Boolean) {
        val issueView = IssueView(issueId, publicationId)
        val intent = MagazineProfileActivity.getCallingIntent(
            application,
            issueView,
            openReader = openReader
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * Unlike startMagazineProfileFromConvertBox, this sets no openReader flag and passes a source
     * screen string taken from the SDK's resources.
     */
    private fun startMagazineProfileFromMeteredPaywallConvertBox(issueId: Int, publicationId: Int) {
        val issueView = IssueView(issueId, publicationId)
        val sourceScreen = resourcesRepository.getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_article_counter_cta)
        val intent = MagazineProfileActivity.getCallingIntent(
            application,
            issueView,
            sourceScreen = sourceScreen
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * Builds the CTA click event; keys are parameter names from app or SDK resources, and ids and
     * booleans are sent as strings, e.g. issueId 42 becomes "42" and paywall true becomes "true".
     */
    private fun trackClickCTAArticleReader(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleName: String,
        publicationName: String,
        sourceScreen: String,
        openReader: Boolean,
        paywall: Boolean,
        featuredArticle: Boolean
    ) {
        val params = HashMap<String, String>()
        params[resourcesRepository.getString(R.string.an_param_publication_id)] = publicationId.toString()
        params[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        params[resourcesRepository.getString(R.string.an_param_article_id)] = articleId.toString()
        params[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_article_name)] = articleName
        params[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_publication_name)] = publicationName
        params[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen)] = sourceScreen
        // true records the issue reader screen as the destination, false the issue profile screen.
        if (openReader) {
            params[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_reader)
        } else {
            params[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_profile)
        }
        params[resourcesRepository.getString(R.string.an_param_paywall)] = paywall.toString()
        params[resourcesRepository.getString(R.string.an_param_featured_article)] = featuredArticle.toString()
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_click_cta), params)
    }

    override fun addAnalyticTracker(tracker: FreeTrialPresenter) {
        readerConfiguration.addTracker(tracker)
    }

    /**
     * build() here turns the shared lazy builder into the configuration, so trackers must be added
     * before this call; the engine calls below use sdk() only after initialize in the same block.
     */
    override fun initializeReader() {
        CalnovoPro.run {
            initialize(
                application,
                getCalnovoApiConfiguration(),
                readerConfiguration.build(),
                DefaultLogger.create()
            )
            // Completed, error, progress and no-internet events all point to the library tab, each
            // with its own intent instance.
            sdk().engine.setDownloadCompletedPendingIntent(getLibraryIntent())
            sdk().engine.setDownloadErrorPendingIntent(getLibraryIntent())
            sdk().engine.setDownloadProgressPendingIntent(getLibraryIntent())
            // Only a pause caused by mobile data points to the profile tab.
            sdk().engine.setDownloadPausedMobileDataPendingIntent(getProfileIntent())
            sdk().engine.setDownloadPausedNoInternetPendingIntent(getLibraryIntent())
        }
    }

    /**
     * Wraps the caller's action in a lambda that forwards the SDK's issue identifier unchanged,
     * passed between two string resource ids.
     */
    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        CalnovoPro.sdk().preferences
            .setThankYouForReadingButtonAction(
                R.string.archive_this_issue,
                { action(it) },
                R.string.archived_successfully
            )
    }

    companion object {
        /**
         * Extra key shared by getLibraryIntent and getProfileIntent for the tab menu id.
         */
        private const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
    }
}
