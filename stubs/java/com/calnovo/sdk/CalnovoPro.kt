// Stand-in for the reader SDK's (com.calnovo.sdk) entry point: initialize once, then sdk().
package com.calnovo.sdk

import android.app.Application
import android.util.Log

object CalnovoPro {

    private var sdk: CalnovoSdk? = null

    /** A second call starts over with the new configuration; the user's settings and library stay. */
    fun initialize(
        application: Application,
        api: CalnovoApiConfiguration,
        configuration: CalnovoConfiguration,
        logger: CalnovoLogger
    ) {
        sdk = CalnovoSdk(application, api, configuration, logger)
        logger.log(Log.INFO, "initialized for newsstand ${api.newsstandId}")
    }

    fun sdk(): CalnovoSdk = checkNotNull(sdk) { "CalnovoPro.initialize has not been called" }
}
