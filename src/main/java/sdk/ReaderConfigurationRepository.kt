/*
 * Pairs a getter with a saver for each reader setting: cellular downloads, auto-delete mode,
 * reading mode and thumbnail navigation. The reading mode is kept as an Int, and
 * getDefaultReadingModeForReaderSDK gives it as the SDK's ReadMode.
 */
package sdk

import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.ReadMode

/**
 * The reader settings the app stores and hands to the reader SDK.
 */
interface ReaderConfigurationRepository {
    fun canDownloadUsingCellular(): Boolean
    fun cleanUpPreferences(): Boolean
    fun getAutoDeleteMode(): AutoDeleteMode
    fun getDefaultReadingMode(): Int
    fun getDefaultReadingModeForReaderSDK(): ReadMode
    fun saveDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode)
    fun saveDefaultReadingMode(readingMode: Int)
    fun saveDownloadUsingCellular(value: Boolean)
    fun saveEnableThumbnailNavigation(value: Boolean)
    fun shouldEnableThumbnailNavigation(): Boolean
}
