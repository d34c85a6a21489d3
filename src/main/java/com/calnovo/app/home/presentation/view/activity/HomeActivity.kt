/*
 * Hosts one tab fragment at a time in home_container and keeps the toolbar and connectivity in
 * step with it. Every tab change goes through the bottom navigation: selectTab sets its selected
 * id, and the listener calls showTab. showTab replaces the fragment and calls onTabShown.
 * onTabShown toggles the search bar and moves the single connection registration to the new tab,
 * and onDestroy drops it.
 */
package com.calnovo.app.home.presentation.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.audiencemedia.app1095.R
import com.calnovo.app.di.injectMembers
import com.calnovo.app.library.presentation.view.fragment.LibraryFragment
import com.calnovo.app.profile.main.presentation.view.ProfileFragment
import com.calnovo.app.search.main.presentation.view.fragment.SearchFragment
import com.calnovo.app.storefront.presentation.view.fragment.StorefrontFragment
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import connection.ConnectionObserver
import connectivity.ConnectivityServiceConnection
import javax.inject.Inject
import listener.SearchFragmentListener
import com.calnovo.sdk.R as SdkR

/**
 * The launcher: a toolbar and the shop, search, read and profile tabs. The tab comes from
 * TAB_MENU_ID_EXTRA (a menu id), the shop by default. The tab shown hears when the connection
 * comes and goes.
 */
class HomeActivity : AppCompatActivity(), SearchFragmentListener {

    @Inject
    lateinit var connectivity: ConnectivityServiceConnection

    private lateinit var bottomNavigation: BottomNavigationView
    private var connectionObserver: ConnectionObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so connectivity exists before any restored tab is
        // handled.
        injectMembers()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<CalnovoToolbar>(R.id.toolbar)!!.setupToolbar(this)
        bottomNavigation = findViewById(R.id.home_bottom_navigation)!!
        // The listener is set before selectTab, so the first selection already builds and shows a
        // tab.
        bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // After recreation the fragment manager has already restored the tab, so it is not
        // rebuilt. onTabShown still re-registers it, since this new activity instance starts with
        // no observer.
        if (savedInstanceState == null) selectTab(intent)
        else supportFragmentManager.findFragmentById(R.id.home_container)?.let(::onTabShown)
    }

    override fun onDestroy() {
        // Unregisters before super, so the observing tab gets no connection callbacks once the
        // activity is gone.
        connectionObserver?.let(connectivity::unregister)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the current intent, so later reads of intent see the new tab request.
        setIntent(intent)
        selectTab(intent)
    }

    /** Hands the search view's submissions to the search tab. */
    override fun onSearchFragmentLoaded() {
        findViewById<SearchView>(SdkR.id.top_searchview)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                (supportFragmentManager.findFragmentById(R.id.home_container) as? SearchFragment)?.performSearch(query)
                return true
            }

            // Returning false leaves text changes to the view's default handling.
            override fun onQueryTextChange(newText: String?) = false
        })
    }

    private fun selectTab(intent: Intent) {
        // A missing extra selects the shop tab; an unknown id also ends up there, through
        // showTab's else branch.
        bottomNavigation.selectedItemId = intent.getIntExtra(TAB_MENU_ID_EXTRA, R.id.menu_shop)
    }

    private fun showTab(menuId: Int) {
        val fragment = when (menuId) {
            R.id.menu_search -> SearchFragment()
            R.id.menu_read -> LibraryFragment()
            R.id.menu_profile -> ProfileFragment()
            else -> StorefrontFragment()
        }
        // Every selection builds a new fragment instance. commit is asynchronous, so onTabShown
        // runs before the new tab is attached.
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
        onTabShown(fragment)
    }

    /** The search bar shows on the search tab only; the tab shown hears about the connection. */
    private fun onTabShown(tab: Fragment) {
        showSearchBar(tab is SearchFragment)
        // At most one observer is registered. The old tab is removed first, and a tab that is not
        // a ConnectionObserver leaves none.
        connectionObserver?.let(connectivity::unregister)
        connectionObserver = (tab as? ConnectionObserver)?.also(connectivity::register)
    }

    private fun showSearchBar(show: Boolean) {
        findViewById<SearchView>(SdkR.id.top_searchview)!!.isVisible = show
        findViewById<android.view.View>(SdkR.id.toolbar_action_back)!!.isVisible = show
        // The title is hidden while the search view shows, and returns with it.
        supportActionBar?.setDisplayShowTitleEnabled(!show)
    }

    companion object {
        const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
    }
}
