package com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation

import javax.inject.Inject

interface ProgressButtonView {
    fun showDefaultState()
    fun showSyncState()
}

/** Told when the button starts a sync; the button stays in its sync state until setDefaultState. */
interface SyncListener {
    fun onSyncStarted()
}

class ProgressButtonPresenter @Inject constructor(private val view: ProgressButtonView) {

    private var syncing = false
    private var listener: SyncListener? = null

    fun showCurrentState() = if (syncing) view.showSyncState() else view.showDefaultState()

    /** A tap while syncing does nothing. */
    fun onClickSyncButton() {
        if (syncing) return
        syncing = true
        view.showSyncState()
        listener?.onSyncStarted()
    }

    fun setDefaultState() {
        syncing = false
        view.showDefaultState()
    }

    fun setListener(listener: SyncListener) {
        this.listener = listener
    }
}
