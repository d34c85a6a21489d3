// Stand-in for the reader SDK's default logger: writes to the Android log.
package com.calnovo.sdk

import android.util.Log

class DefaultLogger private constructor() : CalnovoLogger {

    override fun log(priority: Int, message: String) {
        Log.println(priority, TAG, message)
    }

    companion object {
        private const val TAG = "CalnovoPro"

        @JvmStatic
        fun create(): CalnovoLogger = DefaultLogger()
    }
}
