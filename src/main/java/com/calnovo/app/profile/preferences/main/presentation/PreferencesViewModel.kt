/*
 * Backs the preferences menu. Each click handler logs an analytics event and then navigates to the
 * matching preferences page. Building the model logs one screen view per instance, and
 * showNotifications is computed once from configuration.
 */
package com.calnovo.app.profile.preferences.main.presentation

import androidx.lifecycle.ViewModel

import com.calnovo.app.profile.main.navigator.ProfileNavigator

import configuration.AppConfiguration
import user.UserManager
import analytics.PreferencesAnalytics

import javax.inject.Inject

class PreferencesViewModel @Inject constructor(
    private val configuration: AppConfiguration,
    private val userManager: UserManager,
    private val preferencesAnalytics: PreferencesAnalytics,
    private val profileNavigator: ProfileNavigator
) : ViewModel() {

    /**
     * True if either kind is enabled. For example, with push off and inbox on, the row is still
     * shown.
     */
    val showNotifications: Boolean =
        configuration.isPushNotificationsEnabled() || configuration.isInboxNotificationsEnabled()

    init {
        preferencesAnalytics.trackPreferencesScreen()
    }

    fun onDownloadOptionsClick() {
        preferencesAnalytics.trackDownloadOptionsClick()
        profileNavigator.navigateToDownloadOptionsPreferences()
    }

    fun onLibraryClick() {
        preferencesAnalytics.trackLibraryClick()
        profileNavigator.navigateToLibraryPreferences()
    }

    fun onNotificationsClick() {
        // Logged-out users are sent to the welcome screen instead, and no notifications click is
        // tracked for them.
        if (userManager.isUserLogged()) {
            preferencesAnalytics.trackNotificationsClick()
            profileNavigator.navigateToNotificationsPreferences()
        } else {
            profileNavigator.navigateToWelcome()
        }
    }

    fun onReaderClick() {
        preferencesAnalytics.trackReaderClick()
        profileNavigator.navigateToReaderPreferences()
    }
}
