/*
 * Wraps single preference writes. Each call opens its own editor and commits with apply, which
 * updates memory at once and writes to disk in the background. Several changes therefore mean
 * several separate commits.
 */
package com.calnovo.core.presentation.extension

import android.content.SharedPreferences

object SharedPreferencesExtensions {
    fun remove(preferences: SharedPreferences, key: String) = preferences.edit().remove(key).apply()

    fun putString(preferences: SharedPreferences, key: String, value: String) =
        preferences.edit().putString(key, value).apply()

    fun putInt(preferences: SharedPreferences, key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()
}
