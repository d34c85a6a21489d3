/*
 * Holds one shared composable lambda that draws PreferencesScreen for the fragment.
 */
package com.calnovo.app.profile.preferences.main.presentation

import androidx.compose.runtime.Composable

internal object ComposableSingletons {

    val preferencesScreen: @Composable () -> Unit = {
        PreferencesScreen()
    }
}
