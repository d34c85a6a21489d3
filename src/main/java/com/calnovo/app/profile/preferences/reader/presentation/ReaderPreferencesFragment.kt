package com.calnovo.app.profile.preferences.reader.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.audiencemedia.app1095.R
import com.calnovo.app.profile.preferences.main.presentation.PreferenceScreenFragment
import com.calnovo.app.profile.preferences.main.presentation.components.DropdownPreferenceItemRow
import com.calnovo.app.profile.preferences.main.presentation.components.PreferenceHeader
import com.calnovo.app.profile.preferences.main.presentation.components.SwitchPreferenceItemRow
import javax.inject.Inject
import javax.inject.Provider

@Composable
private fun ReaderPreferencesScreen() {
    val model: ReaderPreferencesViewModel = viewModel()
    Column {
        PreferenceHeader(stringResource(R.string.profile_preferences_reader))
        DropdownPreferenceItemRow(
            stringResource(R.string.preferences_reading_mode_title),
            stringResource(R.string.preferences_reading_mode_description),
            model.readingModeOptions,
            model.readingMode,
            model::onReadingModeSelected,
        )
        SwitchPreferenceItemRow(
            stringResource(R.string.preferences_thumbnail_navigation_title),
            stringResource(R.string.preferences_thumbnail_navigation_description),
            model.thumbnailNavigation,
            model::onThumbnailNavigationChange,
        )
    }
}

/** Hosts ReaderPreferencesScreen. */
class ReaderPreferencesFragment : PreferenceScreenFragment<ReaderPreferencesViewModel>({ ReaderPreferencesScreen() }) {
    @Inject
    override lateinit var viewModelProvider: Provider<ReaderPreferencesViewModel>
}
