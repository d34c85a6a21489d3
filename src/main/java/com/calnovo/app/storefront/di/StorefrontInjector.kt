/*
 * Injection entry points for the storefront tab, the search tab and its category list. The module
 * turns the component's Fragment into whichever view contract a presenter asks for.
 */
package com.calnovo.app.storefront.di

import androidx.fragment.app.Fragment
import com.calnovo.app.search.main.presentation.presenter.CategoriesView
import com.calnovo.app.search.main.presentation.view.fragment.SearchFragment
import com.calnovo.app.search.main.presentation.view.fragment.SearchScreen
import com.calnovo.app.search.main.presentation.view.fragment.categories.CategoriesFragment
import com.calnovo.app.storefront.presentation.view.fragment.StorefrontFragment
import dagger.Module
import dagger.Provides
import storefront.StorefrontView

/** The storefront and search tabs' fragments (FragmentComponent). */
interface StorefrontInjector {
    fun inject(fragment: StorefrontFragment)
    fun inject(fragment: SearchFragment)
    fun inject(fragment: CategoriesFragment)
}

/** The view contracts are the fragment being injected. */
@Module
object StorefrontModule {
    @Provides
    fun storefrontView(fragment: Fragment) = fragment as StorefrontView

    @Provides
    fun searchScreen(fragment: Fragment) = fragment as SearchScreen

    @Provides
    fun categoriesView(fragment: Fragment) = fragment as CategoriesView
}
