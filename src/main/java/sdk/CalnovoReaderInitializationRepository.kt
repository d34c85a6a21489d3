/*
 * Declares the contract for preparing the reader SDK: an exposed configuration builder, a
 * free-trial presenter registered as tracker, the start call, and a callback taking an issue view
 * identifier.
 */
package sdk

import com.calnovo.app.issue.freetrial.presentation.FreeTrialPresenter
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProPreferences

/**
 * Sets up the reader SDK: its configuration, its start and the thank-you-for-reading action.
 */
interface CalnovoReaderInitializationRepository {
    val readerConfiguration: CalnovoConfiguration.Builder
    fun addAnalyticTracker(tracker: FreeTrialPresenter)
    fun initializeReader()
    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
