/*
 * Backs the library preferences screen. Two settings live in Compose state seeded at construction:
 * auto-download from UserManager and the default auto-delete mode from CalnovoSdkRepository. Each
 * change handler writes to its store first, then updates state so the screen recomposes. Only the
 * auto-delete change is also sent to analytics. The sync action picks a ProfileNavigator
 * destination based on whether the user is logged in.
 */
package com.calnovo.app.profile.preferences.libraryandstorage.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.audiencemedia.app1095.R
import com.calnovo.app.profile.main.navigator.ProfileNavigator
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode

import javax.inject.Inject

import analytics.PreferencesAnalytics
import configuration.AppConfiguration
import resources.ResourcesRepository
import sdk.CalnovoSdkRepository
import user.UserManager

class LibraryPreferencesViewModel @Inject
  constructor(
    private val resources: ResourcesRepository,
    private val configuration: AppConfiguration,
    private val userManager: UserManager,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val analytics: PreferencesAnalytics,
    private val profileNavigator: ProfileNavigator,
  ) : ViewModel() {
    // Seeded once from UserManager and updated afterwards only through
    // onAutomaticDownloadIssuesChange.
    private val automaticallyDownloadIssuesState: MutableState<Boolean> = mutableStateOf(userManager.shouldAutoDownloadIssues())

    private val autoDeleteDownloadsValueState: MutableState<AutoDeleteMode> = mutableStateOf(calnovoSdkRepository.getDefaultAutoDeleteMode())

    // Built once with three entries in NEVER, WEEK, MONTH order. mapOf keeps insertion order when
    // iterated, so this is the order the dropdown receives. The labels are resolved at
    // construction.
    val autoDeleteDownloadsOptions: Map<AutoDeleteMode, String> =
      mapOf(
        AutoDeleteMode.NEVER to resources.getString(R.string.preferences_auto_delete_never),
        AutoDeleteMode.WEEK to resources.getString(R.string.preferences_auto_delete_one_week),
        AutoDeleteMode.MONTH to resources.getString(R.string.preferences_auto_delete_one_month),
      )

    // Evaluated once, when the model is constructed, and not tracked as Compose state.
    val showAutoDownload: Boolean = configuration.isAutoDownloadEnabled()

    init {
      analytics.trackLibraryPreferencesScreen()
    }

    val automaticallyDownloadIssues: Boolean get() = automaticallyDownloadIssuesState.value

    val autoDeleteDownloadsValue: AutoDeleteMode get() = autoDeleteDownloadsValueState.value

    private fun setAutomaticallyDownloadIssues(value: Boolean) {
      automaticallyDownloadIssuesState.value = value
    }

    private fun setAutoDeleteDownloadsValue(value: AutoDeleteMode) {
      autoDeleteDownloadsValueState.value = value
    }

    // Saves the value through UserManager before updating state, so the switch shows the value
    // that was stored.
    fun onAutomaticDownloadIssuesChange(value: Boolean) {
      userManager.setAutoDownloadIssues(value)
      setAutomaticallyDownloadIssues(value)
    }

    // For example, choosing WEEK stores WEEK as the SDK default, updates the dropdown's selected
    // key, and then tracks WEEK.
    fun onAutoDeleteDownloadOptionSelected(value: AutoDeleteMode) {
      calnovoSdkRepository.setDefaultAutoDeleteMode(value)
      setAutoDeleteDownloadsValue(value)
      analytics.trackAutoDeleteTermChange(value)
    }

    // Logged-in users go to library sync. Anyone else is sent to the welcome screen, with 1008
    // passed to navigateToWelcome.
    fun onLibrarySyncClick() {
      if (userManager.isUserLogged()) {
        profileNavigator.navigateToSyncLibrary()
      } else {
        profileNavigator.navigateToWelcome(1008)
      }
    }
  }
