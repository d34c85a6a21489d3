/*
 * Stores reader settings in SharedPreferences and reads them back with defaults: cellular
 * downloads off, auto-delete never, thumbnail navigation on, and a reading mode that falls back to
 * the configuration's first supported mode. Each save writes the preference first and then pushes
 * the same value to the SDK repository, so the stored and live reader settings stay aligned.
 */
package com.calnovo.app.reader.data

import android.content.ContentResolver
import android.content.SharedPreferences
import com.calnovo.core.presentation.extension.SharedPreferencesExtensions
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.ReadMode
import com.calnovo.sdk.texttools.presentation.getReadMode
import configuration.AppConfiguration
import sdk.ReaderConfigurationRepository
import sdk.CalnovoSdkRepository

class ReaderConfigurationRepositoryImpl(
    private val configurationRepository: AppConfiguration,
    private val contentResolver: ContentResolver,
    private val sharedPreferences: SharedPreferences,
    private val calnovoSdkRepository: CalnovoSdkRepository
) : ReaderConfigurationRepository {

    override fun canDownloadUsingCellular(): Boolean {
        return sharedPreferences.getBoolean(
            "KEY_DOWNLOAD_USING_CELLULAR",
            false
        )
    }

    /**
     * Removes the saved reading mode, then saves the fallback from configuration again and applies
     * it to the SDK; e.g. if the first supported mode is "pdf", ReadMode.PDF.value is stored.
     * Always returns true.
     */
    override fun cleanUpPreferences(): Boolean {
        SharedPreferencesExtensions.remove(sharedPreferences, "KEY_DEFAULT_READING_MODE")
        reinitializeDefaultReadingMode()
        return true
    }

    override fun getAutoDeleteMode(): AutoDeleteMode {
        val mode =
            sharedPreferences.getString("KEY_AUTO_DELETE_MODE", AutoDeleteMode.NEVER.name)
        // The stored name must match an AutoDeleteMode constant; if it doesn't, first() throws
        // NoSuchElementException.
        return AutoDeleteMode.values().first { it.name == mode }
    }

    /**
     * Reads the first supported mode by index, so that list must not be empty; any first entry
     * other than "pdf" gives the text mode.
     */
    override fun getDefaultReadingMode(): Int {
        // The first supported reading mode of the configuration decides the fallback
        val defaultMode =
            if ("pdf" == configurationRepository.getSupportedReadingModes()[0]) ReadMode.PDF.value
            else ReadMode.TEXT.value
        return sharedPreferences.getInt(
            "KEY_DEFAULT_READING_MODE",
            defaultMode
        )
    }

    override fun getDefaultReadingModeForReaderSDK(): ReadMode =
        getReadMode(getDefaultReadingMode())

    /**
     * Called only after the key is removed, when getDefaultReadingMode returns the fallback rather
     * than a stored value.
     */
    private fun reinitializeDefaultReadingMode() {
        saveDefaultReadingMode(getDefaultReadingMode())
    }

    override fun saveDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        SharedPreferencesExtensions.putString(
            sharedPreferences,
            "KEY_AUTO_DELETE_MODE",
            autoDeleteMode.name
        )
        calnovoSdkRepository.setDefaultAutoDeleteMode(autoDeleteMode)
    }

    override fun saveDefaultReadingMode(readingMode: Int) {
        SharedPreferencesExtensions.putInt(
            sharedPreferences,
            "KEY_DEFAULT_READING_MODE",
            readingMode
        )
        calnovoSdkRepository.setDefaultReaderMode(readingMode)
    }

    override fun saveDownloadUsingCellular(value: Boolean) {
        SharedPreferencesExtensions.putBoolean(
            sharedPreferences,
            "KEY_DOWNLOAD_USING_CELLULAR",
            value
        )
        calnovoSdkRepository.setAllowMobileDataDownloads(value)
    }

    /**
     * The key string must match the one in shouldEnableThumbnailNavigation exactly, spelled as it
     * stands.
     */
    override fun saveEnableThumbnailNavigation(value: Boolean) {
        SharedPreferencesExtensions.putBoolean(
            sharedPreferences,
            "KEY_ENABLE_THUBMNAIL_NAVIGATION",
            value
        )
        calnovoSdkRepository.showThumbnailNavigation(value)
    }

    override fun shouldEnableThumbnailNavigation(): Boolean {
        return sharedPreferences.getBoolean("KEY_ENABLE_THUBMNAIL_NAVIGATION", true)
    }
}
