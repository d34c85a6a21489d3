// Stand-in for the reader SDK's (com.calnovo.sdk) download engine: it keeps the intents that its
// download notifications open, one per download state.
package com.calnovo.sdk

import android.content.Intent

class CalnovoEngine internal constructor() {

    /** The intent set for each download state ([COMPLETED], [ERROR], ...). */
    val pendingIntents = mutableMapOf<String, Intent>()

    fun setDownloadCompletedPendingIntent(intent: Intent) = pendingIntents.set(COMPLETED, intent)

    fun setDownloadErrorPendingIntent(intent: Intent) = pendingIntents.set(ERROR, intent)

    fun setDownloadProgressPendingIntent(intent: Intent) = pendingIntents.set(PROGRESS, intent)

    fun setDownloadPausedMobileDataPendingIntent(intent: Intent) = pendingIntents.set(PAUSED_MOBILE_DATA, intent)

    fun setDownloadPausedNoInternetPendingIntent(intent: Intent) = pendingIntents.set(PAUSED_NO_INTERNET, intent)

    companion object {
        const val COMPLETED = "completed"
        const val ERROR = "error"
        const val PROGRESS = "progress"
        const val PAUSED_MOBILE_DATA = "paused_mobile_data"
        const val PAUSED_NO_INTERNET = "paused_no_internet"
    }
}
