package com.calnovo.app.profile.preferences.download.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import analytics.PreferencesAnalytics
import sdk.ReaderConfigurationRepository

class DownloadPreferencesViewModel @Inject
  constructor(readerConfiguration: ReaderConfigurationRepository, analytics: PreferencesAnalytics) : ViewModel() {
    private val readerConfiguration: ReaderConfigurationRepository = readerConfiguration
    private val analytics: PreferencesAnalytics = analytics

    // Seeded once from the stored setting; after that the switch reads this state, not the
    // repository.
    private val downloadUsingCellularState: MutableState<Boolean> = mutableStateOf(this.readerConfiguration.canDownloadUsingCellular())

    init {
      // Runs once per view model instance, not on each recomposition.
      this.analytics.trackDownloadPreferencesScreen()
    }

    val downloadUsingCellular: Boolean get() = downloadUsingCellularState.value

    private fun setDownloadUsingCellular(value: Boolean) {
      downloadUsingCellularState.value = value
    }

    fun onDownloadUsingCellularChange(value: Boolean) {
      // Saves before changing the state, so a throwing save leaves the switch unchanged and sends
      // no event.
      this.readerConfiguration.saveDownloadUsingCellular(value)
      setDownloadUsingCellular(value)
      this.analytics.trackDownloadUsingCellularChange(value)
    }
  }
