package com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation

/** The sync screen, as its presenter sees it. */
interface SyncLibraryView {
    fun launchSyncService()
    fun onNetworkError()
}

interface SyncLibraryContract {
    fun goToFaqsAndHelp()
    fun goToLibrary()
    fun startLibrarySync()
}
