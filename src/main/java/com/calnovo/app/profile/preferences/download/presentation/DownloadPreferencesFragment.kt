/*
 * Builds the download preferences screen: a header and one switch row whose checked state comes
 * from DownloadPreferencesViewModel and whose toggles go back to that model's change handler. The
 * fragment passes the screen lambda to PreferenceScreenFragment and receives its view model
 * provider by injection.
 */
package com.calnovo.app.profile.preferences.download.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.audiencemedia.app1095.R
import com.calnovo.app.profile.preferences.main.presentation.components.PreferenceHeader
import com.calnovo.app.profile.preferences.main.presentation.components.SwitchPreferenceItemRow
import com.calnovo.app.profile.preferences.main.presentation.PreferenceScreenFragment

import javax.inject.Inject
import javax.inject.Provider

@Composable
private fun DownloadPreferencesScreen() {
  // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so recomposition
  // reuses the same model instead of building a new one.
  val model: DownloadPreferencesViewModel = viewModel()
  Column {
    PreferenceHeader(stringResource(R.string.profile_preferences_download))
    // The checked value is read from a Compose-state-backed property, so when the handler updates
    // the model this row recomposes with the new value.
    SwitchPreferenceItemRow(
      stringResource(R.string.profile_preferences_download_mobile_data_title),
      stringResource(R.string.profile_preferences_download_mobile_data_description),
      model.downloadUsingCellular,
      model::onDownloadUsingCellularChange,
    )
  }
}

/** Hosts DownloadPreferencesScreen. */
class DownloadPreferencesFragment : PreferenceScreenFragment<DownloadPreferencesViewModel>({ DownloadPreferencesScreen() }) {
  // Must be set by injection before it is read; a lateinit property read earlier throws
  // UninitializedPropertyAccessException.
  @Inject
  override lateinit var viewModelProvider: Provider<DownloadPreferencesViewModel>
}
