/*
 * Sets up process-wide services at start-up: logging, analytics routed into the log, the
 * dependency graph and the reader. The graph is built and injected before the reader repositories
 * are used. The reader's thank-you action is then wired to archive the issue it reports.
 */
package com.calnovo.app

import analytics.AnalyticsTracker
import android.app.Application
import com.calnovo.app.di.ApplicationComponent
import com.calnovo.app.di.DaggerApplicationComponent
import javax.inject.Inject
import sdk.CalnovoReaderInitializationRepository
import sdk.CalnovoSdkRepository
import timber.log.Timber

class CalnovoApplication : Application() {

    lateinit var component: ApplicationComponent

    @Inject
    lateinit var readerInitialization: CalnovoReaderInitializationRepository

    @Inject
    lateinit var calnovoSdkRepository: CalnovoSdkRepository

    override fun onCreate() {
        super.onCreate()
        // Planting only when no tree exists keeps a second call from logging every line twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        AnalyticsTracker.register(TimberTracker)
        // component must be set before any screen reaches it through applicationComponent. inject
        // must run before the lateinit repositories are read below, or reading them throws
        // UninitializedPropertyAccessException.
        component = DaggerApplicationComponent.factory().create(this)
        component.inject(this)
        readerInitialization.initializeReader()
        // The reader's thank-you button archives the issue it was shown for.
        readerInitialization.setThankYouCallbackAction { calnovoSdkRepository.archive(it.issueId) }
    }

    /** Writes every analytics event to the log. */
    private object TimberTracker : AnalyticsTracker.Tracker {
        override fun onEvent(eventName: String, params: Map<String, String>) = Timber.i("event %s %s", eventName, params)

        override fun onScreenView(section: String, screenName: String, params: Map<String, String>) =
            Timber.i("screen %s/%s %s", section, screenName, params)
    }
}
