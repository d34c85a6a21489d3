// Stand-in for the reader SDK's default logger (xb.DefaultLogger): writes to the Android log.
package xb

import android.util.Log
import com.calnovo.sdk.CalnovoLogger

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
