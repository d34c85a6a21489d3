/*
 * Locks the activity to its current orientation, and later hands the choice back to the system and
 * sensor settings; call the two as a pair.
 */
package com.calnovo.app.base.presentation.util

import android.app.Activity
import android.content.pm.ActivityInfo

fun Activity.blockRotation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
}

fun Activity.restoreRotation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
