// Stand-in for the reader SDK's (com.calnovo.sdk) logger type, which DefaultLogger creates.
package com.calnovo.sdk

interface CalnovoLogger {
    fun log(priority: Int, message: String)
}
