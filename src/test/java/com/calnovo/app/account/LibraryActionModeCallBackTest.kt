/*
 * Checks with Robolectric which bulk actions the library action-mode callback shows and enables on
 * each library tab. For every tab, a new popup menu is inflated from the bulk menu resource. The
 * callback is then told that delete may be enabled and asked to refresh that menu. Finally, the
 * visible items and the enabled items are compared with the expected lists.
 */
package com.calnovo.app.account

import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.library.presentation.view.custom.LibraryActionModeCallBack
import com.calnovo.app.library.presentation.view.fragment.LibraryTab
import org.junit.Assert.assertEquals
import org.junit.Test
import com.calnovo.sdk.R as SdkR

class LibraryActionModeCallBackTest : RobolectricTest() {

    /**
     * A listener whose callbacks do nothing, since the test only reads menu state and never clicks
     * an item.
     */
    private val listener = object : LibraryActionModeCallBack.LibraryActionModeListener {
        override fun onBulkDownloadClicked() {}
        override fun onBulkArchivedClicked() {}
        override fun onBulkUnArchivedClicked() {}
        override fun onBulkDeleteClicked() {}
        override fun onDestroyActionMode() {}
    }

    @Test
    fun eachTabShowsItsActionsAndOnlyEnabledOnesAreEnabled() {
        val (download, archive, unarchive, delete) = listOf(R.id.action_download, R.id.action_archive, R.id.action_unarchive, SdkR.id.action_delete)
        mapOf(
            LibraryTab.LibraryTabMagazine to listOf(download, archive, delete),
            LibraryTab.LibraryTabDownloaded to listOf(archive, unarchive, delete),
            LibraryTab.LibraryTabArchived to listOf(download, unarchive, delete),
            LibraryTab.LibraryTabBookmarks to listOf(delete)
        ).forEach { (tab, shown) ->
            val menu = PopupMenu(app, View(app)).menu
            MenuInflater(app).inflate(R.menu.menu_library_bulk, menu)
            val callBack = LibraryActionModeCallBack(app, tab, listener)
            // The last assertion expects delete to be the only enabled item on every tab, even
            // where other actions are visible.
            callBack.setDeleteMenuItemEnabled(true)
            callBack.onSelectedItemsChanged(menu)
            // Items come back in menu-resource order, so each expected list keeps the order
            // download, archive, unarchive, delete.
            val visible = (0 until menu.size()).map(menu::getItem).filter { it.isVisible }
            // The tab name is the failure message, so a mismatch says which tab broke.
            assertEquals(tab.name, shown, visible.map { it.itemId })
            assertEquals(tab.name, listOf(delete), visible.filter { it.isEnabled }.map { it.itemId })
        }
    }
}
