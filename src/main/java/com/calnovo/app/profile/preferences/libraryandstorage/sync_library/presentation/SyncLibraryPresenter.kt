/*
 * Handles the sync-library screen's help, library and sync actions for SyncLibraryView. Help and
 * sync both check connectivity through ProfileInteractor and call the view's onNetworkError when
 * offline. Help first fetches device metadata through runTask and passes it to the Zendesk
 * navigator. The library action goes straight to the library section tab.
 */
package com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation

import com.audiencemedia.app1095.R
import com.calnovo.app.profile.zendesk.navigator.ZendeskNavigator
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter

import profile.ProfileInteractor
import navigation.HomeNavigator

import javax.inject.Inject

class SyncLibraryPresenter @Inject constructor(
    private val view: SyncLibraryView,
    private val profileInteractor: ProfileInteractor,
    private val homeNavigator: HomeNavigator,
    private val zendeskNav: ZendeskNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SyncLibraryContract {

    override fun goToFaqsAndHelp() {
        // The metadata fetch runs before the connectivity check, so it happens even when offline.
        // Its result arrives in onSuccess as it and is passed last to navigateToHelp, after the
        // help resource IDs.
        runTask(
            block = { profileInteractor.getDeviceMetadata() },
            onSuccess = {
                if (profileInteractor.isConnectedToInternet()) {
                    zendeskNav.navigateToHelp(
                        R.string.zendesk_label,
                        R.string.zendesk_url,
                        com.calnovo.sdk.R.string.application_name,
                        R.string.zendesk_application_id,
                        R.string.zendesk_oauth_client_id,
                        R.array.zendesk_category_list,
                        R.bool.zendesk_show_contact_us,
                        it
                    )
                } else {
                    view.onNetworkError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun goToLibrary() {
        homeNavigator.navigateToTab(HomeNavigator.Tab.Section(HomeNavigator.LIBRARY_SECTION))
    }

    override fun startLibrarySync() {
        // The presenter only decides whether to start; the view itself launches the sync service.
        if (profileInteractor.isConnectedToInternet()) {
            view.launchSyncService()
        } else {
            view.onNetworkError()
        }
    }
}
