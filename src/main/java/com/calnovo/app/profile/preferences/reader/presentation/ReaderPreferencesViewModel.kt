package com.calnovo.app.profile.preferences.reader.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.audiencemedia.app1095.R
import com.calnovo.sdk.texttools.presentation.ReadMode
import configuration.AppConfiguration
import javax.inject.Inject
import resources.ResourcesRepository
import sdk.ReaderConfigurationRepository

/** The reader's default reading mode and thumbnail navigation; each change is saved and reaches the reader. */
class ReaderPreferencesViewModel @Inject constructor(
    private val readerConfiguration: ReaderConfigurationRepository,
    configuration: AppConfiguration,
    resources: ResourcesRepository
) : ViewModel() {

    /** The modes the configuration supports, by their stored value. */
    val readingModeOptions: Map<Int, String> = configuration.getSupportedReadingModes().associate {
        if (it == "pdf") {
            ReadMode.PDF.value to resources.getString(R.string.preferences_reading_mode_pdf)
        } else {
            ReadMode.TEXT.value to resources.getString(R.string.preferences_reading_mode_text)
        }
    }

    var readingMode by mutableStateOf(readerConfiguration.getDefaultReadingMode())
        private set

    var thumbnailNavigation by mutableStateOf(readerConfiguration.shouldEnableThumbnailNavigation())
        private set

    fun onReadingModeSelected(mode: Int) {
        readerConfiguration.saveDefaultReadingMode(mode)
        readingMode = mode
    }

    fun onThumbnailNavigationChange(enabled: Boolean) {
        readerConfiguration.saveEnableThumbnailNavigation(enabled)
        thumbnailNavigation = enabled
    }
}
