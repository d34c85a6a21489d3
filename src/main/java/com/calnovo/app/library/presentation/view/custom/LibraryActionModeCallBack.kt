/*
 * Drives the contextual action bar for bulk actions on library items, showing a different subset
 * of download, archive, unarchive and delete depending on the tab fixed at construction. The host
 * records which actions are allowed through the enable setters, then triggers a rebuild through
 * onSelectedItemsChanged or the framework's prepare pass. Each rebuild sets every item's
 * visibility, enabled state and tinted icon, and stores the click lambda that onActionItemClicked
 * later runs. Those lambdas forward to LibraryActionModeListener, which also hears when the mode
 * ends.
 */
package com.calnovo.app.library.presentation.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.extension.tintIcon
import com.calnovo.app.library.presentation.view.fragment.LibraryTab

/**
 * The context may be null; items then still get their enabled state but keep the icon from the
 * menu resource.
 */
class LibraryActionModeCallBack(private val context: Context?, private val libraryTabId: LibraryTab,
                                private val libraryActionModeListener: LibraryActionModeListener) : ActionMode.Callback {

    /**
     * Each lambda stays null until the first rebuild, so a click before then is ignored by the
     * safe call in onActionItemClicked; items hidden for the tab get an empty lambda instead.
     */
    private var downloadActionListener: (() -> Unit)? = null
    private var archiveActionListener: (() -> Unit)? = null
    private var deleteActionListener: (() -> Unit)? = null
    private var unArchiveActionListener: (() -> Unit)? = null

    // Keys: 0 = download, 1 = delete, 2 = archive, 3 = unarchive
    private val enabledIconsMap = mutableMapOf<Int, Boolean>()

    /**
     * A key that was never written reads as false, so every action starts disabled until its
     * setter is called.
     */
    val isDownloadMenuItemEnabled: Boolean
        get() = enabledIconsMap[0] ?: false

    val isArchiveMenuItemEnabled: Boolean
        get() = enabledIconsMap[2] ?: false

    val isUnarchiveMenuItemEnabled: Boolean
        get() = enabledIconsMap[3] ?: false

    val isDeleteMenuItemEnabled: Boolean
        get() = enabledIconsMap[1] ?: false

    /**
     * All four items are inflated here; the per-tab rebuild then hides the ones that tab does not
     * use.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_library_bulk, menu)
        return true
    }

    /**
     * Rebuilds the items on each prepare pass, so enable flags set before the mode starts are
     * applied here.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        setupActionMode(menu)
        return false
    }

    /**
     * Returns true only for the four handled IDs. Delete is matched by the sdk resource ID, the
     * same one the setup methods look up, while the others come from the app's R.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = when (item.itemId) {
        R.id.action_download -> {
            downloadActionListener?.invoke()
            true
        }
        R.id.action_archive -> {
            archiveActionListener?.invoke()
            true
        }
        com.calnovo.sdk.R.id.action_delete -> {
            deleteActionListener?.invoke()
            true
        }
        R.id.action_unarchive -> {
            unArchiveActionListener?.invoke()
            true
        }
        else -> false
    }

    /**
     * Only notifies the host; the enable flags and stored lambdas are left as they are.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        libraryActionModeListener.onDestroyActionMode()
    }

    /**
     * The setters never touch the menu, so call them first and then this. For example,
     * setDeleteMenuItemEnabled(true) followed by onSelectedItemsChanged(menu) enables delete and
     * tints it with the secondary color.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * Only stores the flag; the menu changes at the next rebuild.
     */
    fun setDownloadMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[0] = enabled
    }

    fun setArchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[2] = enabled
    }

    fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[3] = enabled
    }

    fun setDeleteMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[1] = enabled
    }

    /**
     * Magazine tab shows download, archive and delete and hides unarchive. The shown items are not
     * made visible here, so their visibility is whatever the menu resource gives them.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download)) {
            setupMenuItem(this, R.drawable.ic_action_download, isDownloadMenuItemEnabled)
            downloadActionListener = {
                libraryActionModeListener.onBulkDownloadClicked()
            }
        }

        with(menu.findItem(R.id.action_archive)) {
            setupMenuItem(this, R.drawable.ic_action_archive, isArchiveMenuItemEnabled)
            archiveActionListener = {
                libraryActionModeListener.onBulkArchivedClicked()
            }
        }

        with(menu.findItem(R.id.action_unarchive)) {
            isVisible = false
            unArchiveActionListener = {}
        }

        with(menu.findItem(com.calnovo.sdk.R.id.action_delete)) {
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled)
            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * Bookmarks tab offers only delete, which is set visible explicitly; the other three are
     * hidden and given no-op lambdas.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download)) {
            isVisible = false
            downloadActionListener = {}
        }

        with(menu.findItem(R.id.action_archive)) {
            isVisible = false
            archiveActionListener = {}
        }

        with(menu.findItem(R.id.action_unarchive)) {
            isVisible = false
            unArchiveActionListener = {}
        }

        with(menu.findItem(com.calnovo.sdk.R.id.action_delete)) {
            isVisible = true
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled)
            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * Downloaded tab shows archive, unarchive and delete and hides download.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download)) {
            isVisible = false
            downloadActionListener = {}
        }

        with(menu.findItem(R.id.action_archive)) {
            setupMenuItem(this, R.drawable.ic_action_archive, isArchiveMenuItemEnabled)
            archiveActionListener = {
                libraryActionModeListener.onBulkArchivedClicked()
            }
        }

        with(menu.findItem(R.id.action_unarchive)) {
            setupMenuItem(this, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled)
            unArchiveActionListener = {
                libraryActionModeListener.onBulkUnArchivedClicked()
            }
        }

        with(menu.findItem(com.calnovo.sdk.R.id.action_delete)) {
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled)
            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * Archived tab shows download, unarchive and delete and hides archive.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download)) {
            setupMenuItem(this, R.drawable.ic_action_download, isDownloadMenuItemEnabled)
            downloadActionListener = {
                libraryActionModeListener.onBulkDownloadClicked()
            }
        }

        with(menu.findItem(R.id.action_archive)) {
            isVisible = false
            archiveActionListener = {}
        }

        with(menu.findItem(R.id.action_unarchive)) {
            setupMenuItem(this, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled)
            unArchiveActionListener = {
                libraryActionModeListener.onBulkUnArchivedClicked()
            }
        }

        with(menu.findItem(com.calnovo.sdk.R.id.action_delete)) {
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled)
            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * The tab is fixed for the instance, so every rebuild applies the same subset and only the
     * enabled states and icons can change.
     */
    private fun setupActionMode(menu: Menu) {
        when (libraryTabId) {
            LibraryTab.LibraryTabBookmarks -> {
                setUpBookmarksActionMode(menu)
            }
            LibraryTab.LibraryTabDownloaded -> {
                setUpDownloadedActionMode(menu)
            }
            LibraryTab.LibraryTabArchived -> {
                setUpArchivedActionMode(menu)
            }
            LibraryTab.LibraryTabMagazine -> {
                setUpMagazineActionMode(menu)
            }
        }
    }

    /**
     * Enabled items get the secondary text color and disabled ones the tertiary color. For
     * example, enabled = false disables the item and tints the icon tertiary. If the context is
     * null or tintIcon yields null, the current icon is kept, but isEnabled is still updated.
     */
    private fun setupMenuItem(item: MenuItem, iconRes: Int, enabled: Boolean) {
        val colorRes = if (enabled) {
            com.calnovo.sdk.R.color.secondaryTextColor
        } else {
            com.calnovo.sdk.R.color.tertiaryTextColor
        }

        item.isEnabled = enabled
        context?.tintIcon(iconRes, colorRes)?.also {
            item.icon = it
        }
    }

    /**
     * The bulk callbacks carry no arguments, so the implementer must track the current selection
     * itself.
     */
    interface LibraryActionModeListener {

        fun onBulkDownloadClicked()
        fun onBulkArchivedClicked()
        fun onBulkUnArchivedClicked()
        fun onBulkDeleteClicked()
        fun onDestroyActionMode()
    }
}
