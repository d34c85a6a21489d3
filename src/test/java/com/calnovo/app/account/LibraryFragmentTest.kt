/*
 * Drives the library screen inside the home activity for a signed-in user: listing, sorting,
 * opening an issue, and the bulk actions a long press starts. Local helpers read the adapter's
 * issue ids, wait for the first row's view holder, and report which bulk items the action-mode
 * menu shows. The steps build on each other. The issue archived on the first tab is then the only
 * one on tab 2. After it is downloaded there, it is the only one on tab 1, where it is finally
 * deleted.
 */
package com.calnovo.app.account

import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.library.presentation.view.adapter.LibraryAdapter
import com.calnovo.app.library.presentation.view.fragment.LibraryFragment
import com.calnovo.sdk.reader.ReaderActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import com.calnovo.sdk.R as SdkR

class LibraryFragmentTest : RobolectricTest() {

    @Test
    fun readTabShowsSortsAndRunsBulkActions() {
        signIn()
        val home = launch<HomeActivity>(homeOn(R.id.menu_read))
        val fragment = home.supportFragmentManager.findFragmentById(R.id.home_container) as LibraryFragment
        val list = home.view(R.id.library_list) as RecyclerView
        val adapter = list.adapter as LibraryAdapter
        val tabs = home.view(R.id.library_tabs) as TabLayout
        fun ids() = adapter.items.map { it.issue.issueId }
        fun first(): View {
            // Rows are bound after layout, so the view holder can be null until the list has laid
            // out.
            waitUntil { list.findViewHolderForAdapterPosition(0) != null }
            return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.clickable_area)
        }
        fun longPressFirst(): Menu {
            first().performLongClick()
            // The long press starts an action mode held by the fragment, and its menu is returned
            // so items can be inspected and triggered directly.
            return fragment.actionMode!!.menu
        }
        fun shown(menu: Menu) = listOf(R.id.action_download, R.id.action_archive, R.id.action_unarchive, SdkR.id.action_delete)
            .filter { menu.findItem(it).isVisible }

        waitUntil { adapter.itemCount == 3 }
        // The order before any sort is applied.
        assertEquals(listOf(1110, 1302, 1203), ids())
        home.view(R.id.library_sort).performClick()
        // Choosing the title option in the sort dialog turns [1110, 1302, 1203] into [1203, 1302,
        // 1110].
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.library_sort_title).performClick()
        assertEquals(listOf(1203, 1302, 1110), ids())
        first().performClick()
        // Tapping the first row, now issue 1203, opens the reader with publication id 12.
        assertEquals(12, opened(ReaderActivity::class).getIntExtra("publication_id", 0))

        var menu = longPressFirst()
        assertEquals(listOf(R.id.action_download, R.id.action_archive, SdkR.id.action_delete), shown(menu))
        // On this tab delete is visible but disabled, while download and archive are offered.
        assertFalse(menu.findItem(SdkR.id.action_delete).isEnabled)
        menu.performIdentifierAction(R.id.action_archive, 0)
        waitUntil { ids() == listOf(1302, 1110) }
        // Running a bulk action ends the action mode, so the fragment no longer holds one.
        assertNull(fragment.actionMode)

        tabs.getTabAt(2)!!.select()
        waitUntil { ids() == listOf(1203) }
        menu = longPressFirst()
        assertEquals(listOf(R.id.action_download, R.id.action_unarchive, SdkR.id.action_delete), shown(menu))
        menu.performIdentifierAction(R.id.action_download, 0)
        // Downloading keeps the issue in the archived list and only changes its state.
        waitUntil { adapter.items.single().isDownloaded }

        tabs.getTabAt(1)!!.select()
        waitUntil { ids() == listOf(1203) }
        longPressFirst().performIdentifierAction(SdkR.id.action_delete, 0)
        // Deleting from the downloaded tab leaves that tab empty.
        waitUntil { ids().isEmpty() }
    }
}
