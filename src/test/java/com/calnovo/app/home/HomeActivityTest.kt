/*
 * Checks the home screen's start-up. By default it lands on the shop tab, shows the storefront
 * catalogue and initialises the reader with newsstand id 7. The tab extra opens the read tab
 * instead.
 */
package com.calnovo.app.home

import com.audiencemedia.app1095.R
import com.calnovo.app.*
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.library.presentation.view.fragment.LibraryFragment
import com.calnovo.app.storefront.presentation.view.fragment.StorefrontFragment
import com.calnovo.sdk.CalnovoPro
import org.junit.Assert.*
import org.junit.Test

class HomeActivityTest : RobolectricTest() {

    @Test
    fun startsOnTheShopTabWithTheCatalogueAndInitializesTheReader() {
        val home = launch<HomeActivity>()
        // Both storefront sections load asynchronously, so the test waits until both titles are
        // shown.
        waitUntil { home.shows("Latest issues") && home.shows("Recommended for you") }
        assertTrue(app is CalnovoApplication)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is StorefrontFragment)
        // The SDK's API configuration carries newsstand id 7 once the reader has been initialised
        // during launch.
        assertEquals(7, CalnovoPro.sdk().apiConfiguration.newsstandId)
    }

    @Test
    fun tabMenuIdExtraOpensTheReadTab() {
        val home = launch<HomeActivity>(homeOn(R.id.menu_read))
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.home_container) is LibraryFragment }
    }
}
