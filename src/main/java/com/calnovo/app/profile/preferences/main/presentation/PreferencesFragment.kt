/*
 * Lays out the preferences menu in Compose and hosts it in a fragment. PreferencesScreen gets a
 * PreferencesViewModel and draws one tappable row per section, and each row sends its click to the
 * view model. The notifications row appears only when the model's showNotifications is true.
 * PreferencesFragment gives the screen lambda to its base class and receives an injected provider
 * for the view model.
 */
package com.calnovo.app.profile.preferences.main.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.audiencemedia.app1095.R
import com.calnovo.app.profile.main.presentation.components.ProfileItemRow
import javax.inject.Inject
import javax.inject.Provider

@Composable
internal fun PreferencesScreen() {
    val model: PreferencesViewModel = viewModel()

    Column {
        ProfileItemRow(
            caption = stringResource(R.string.profile_preferences_library),
            onClick = { model.onLibraryClick() }
        )
        ProfileItemRow(
            caption = stringResource(R.string.profile_preferences_download),
            onClick = { model.onDownloadOptionsClick() }
        )
        ProfileItemRow(
            caption = stringResource(R.string.profile_preferences_reader),
            onClick = { model.onReaderClick() }
        )
        // showNotifications is a val fixed when the model is built, so this row stays shown or
        // hidden for as long as the model lives.
        if (model.showNotifications) {
            ProfileItemRow(
                caption = stringResource(R.string.profile_preferences_notifications),
                onClick = { model.onNotificationsClick() }
            )
        }
    }
}

/** Hosts PreferencesScreen. */
class PreferencesFragment : PreferenceScreenFragment<PreferencesViewModel>(ComposableSingletons.preferencesScreen) {
    @Inject
    override lateinit var viewModelProvider: Provider<PreferencesViewModel>
}
