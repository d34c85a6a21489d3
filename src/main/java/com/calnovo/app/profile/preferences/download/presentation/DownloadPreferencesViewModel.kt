/*
 * Holds the cellular-download setting for the download preferences screen. The value is seeded
 * from ReaderConfigurationRepository and mirrored in Compose state. A change is saved first, then
 * written to state so the switch recomposes, then reported to analytics. The screen-view event
 * fires once each time a model is created.
 */
package com.calnovo.app.profile.preferences.download.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import analytics.PreferencesAnalytics
import sdk.ReaderConfigurationRepository

class DownloadPreferencesViewModel @Inject
  constructor(
    private val readerConfiguration: ReaderConfigurationRepository,
    private val analytics: PreferencesAnalytics,
  ) : ViewModel() {

    // Read only at construction, so a change made to the repository elsewhere shows up only when a
    // new model is created.
    private val downloadUsingCellularState: MutableState<Boolean> = mutableStateOf(readerConfiguration.canDownloadUsingCellular())

    init {
      analytics.trackDownloadPreferencesScreen()
    }

    // Reading state.value during composition subscribes the caller, so the switch recomposes
    // whenever the setter runs.
    val downloadUsingCellular: Boolean get() = downloadUsingCellularState.value

    private fun setDownloadUsingCellular(value: Boolean) {
      downloadUsingCellularState.value = value
    }

    // The value is persisted before the UI state changes, and the analytics event is sent last.
    fun onDownloadUsingCellularChange(value: Boolean) {
      readerConfiguration.saveDownloadUsingCellular(value)
      setDownloadUsingCellular(value)
      analytics.trackDownloadUsingCellularChange(value)
    }
  }
