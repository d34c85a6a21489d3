/*
 * Builds the library preferences screen as a vertically scrolling column. The column holds a sync
 * row that hands clicks to the model, an auto-download switch shown only when configuration allows
 * it, and a dropdown for automatic deletion of downloads. Every value and handler comes from
 * LibraryPreferencesViewModel. The fragment wraps the composable in PreferenceScreenFragment and
 * takes an injected provider.
 */
package com.calnovo.app.profile.preferences.libraryandstorage.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.audiencemedia.app1095.R
import com.calnovo.app.profile.preferences.main.presentation.components.DropdownPreferenceItemRow
import com.calnovo.app.profile.preferences.main.presentation.components.PreferenceHeader
import com.calnovo.app.profile.preferences.main.presentation.components.PreferenceItemRow
import com.calnovo.app.profile.preferences.main.presentation.components.SwitchPreferenceItemRow
import com.calnovo.app.profile.preferences.main.presentation.PreferenceScreenFragment

import javax.inject.Inject
import javax.inject.Provider

@Composable
private fun LibraryPreferencesScreen() {
  val model: LibraryPreferencesViewModel = viewModel()
  // rememberScrollState keeps the scroll position across recompositions, so toggling a row or
  // picking an option does not jump back to the top.
  Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
    PreferenceHeader(stringResource(R.string.profile_preferences_library))
    PreferenceItemRow(
      stringResource(R.string.profile_preferences_library_sync_title),
      stringResource(R.string.profile_preferences_library_sync_description),
      onClick = model::onLibrarySyncClick,
    )
    // showAutoDownload is a plain val fixed when the model is built, not Compose state, so the row
    // stays shown or hidden for the model's whole lifetime.
    if (model.showAutoDownload) {
      SwitchPreferenceItemRow(
        stringResource(R.string.profile_preferences_library_autodownload_title),
        stringResource(R.string.profile_preferences_library_autodownload_description),
        model.automaticallyDownloadIssues,
        model::onAutomaticDownloadIssuesChange,
      )
    }
    // The options map each AutoDeleteMode to its label. The current key comes from model state,
    // and the key the user picks is passed back to the model's handler.
    DropdownPreferenceItemRow(
      stringResource(R.string.profile_preferences_library_delete_downloads_title),
      stringResource(R.string.profile_preferences_library_delete_downloads_description),
      model.autoDeleteDownloadsOptions,
      model.autoDeleteDownloadsValue,
      model::onAutoDeleteDownloadOptionSelected,
    )
  }
}

/** Hosts LibraryPreferencesScreen. */
class LibraryPreferencesFragment : PreferenceScreenFragment<LibraryPreferencesViewModel>({ LibraryPreferencesScreen() }) {
  // Must be set by injection before it is read; a lateinit property read earlier throws
  // UninitializedPropertyAccessException.
  @Inject
  override lateinit var viewModelProvider: Provider<LibraryPreferencesViewModel>
}
