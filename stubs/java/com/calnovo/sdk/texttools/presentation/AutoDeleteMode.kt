// Stand-in for the reader SDK's (com.calnovo.sdk) auto-delete periods for downloaded issues.
package com.calnovo.sdk.texttools.presentation

enum class AutoDeleteMode {
    NEVER,
    WEEK,
    MONTH
}
