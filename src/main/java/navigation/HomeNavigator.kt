/*
 * Opens HomeActivity on a bottom-bar tab. CLEAR_TOP with SINGLE_TOP finishes any screens above an
 * existing home screen and hands it the intent instead of starting a new one.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.audiencemedia.app1095.R
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import javax.inject.Inject

/**
 * Brings the home screen forward on one of its tabs.
 */
class HomeNavigator @Inject constructor(private val activity: Activity) {

    sealed class Tab {
        /** A home section by its id; LIBRARY_SECTION is the read tab. */
        class Section(val id: Int) : Tab()
    }

    /**
     * Section(LIBRARY_SECTION) opens menu_read and every other id opens menu_shop; for example,
     * Section(5) opens the shop tab.
     */
    fun navigateToTab(tab: Tab) = navigateToMenu(
        when (tab) {
            is Tab.Section -> if (tab.id == LIBRARY_SECTION) R.id.menu_read else R.id.menu_shop
        }
    )

    /** The tab of the bottom bar's menu item menuId. */
    fun navigateToMenu(menuId: Int) {
        activity.startActivity(
            Intent(activity, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(HomeActivity.TAB_MENU_ID_EXTRA, menuId)
        )
    }

    companion object {
        const val LIBRARY_SECTION = 1008
    }
}
