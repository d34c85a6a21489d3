/*
 * Defines the per-screen subcomponents. Each one gathers the feature injector interfaces it
 * extends and binds the screen objects given to its factory, so modules can provide them.
 * Injection.kt builds one per inject call and picks its inject method by the target's class.
 */
package com.calnovo.app.di

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.calnovo.app.account.di.AccountActivityInjector
import com.calnovo.app.account.di.AccountFragmentInjector
import com.calnovo.app.account.di.AccountFragmentModule
import com.calnovo.app.account.di.AccountViewInjector
import com.calnovo.app.account.di.AccountViewModule
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.issue.main.di.ListsInjector
import com.calnovo.app.issue.main.di.ListsModule
import com.calnovo.app.issue.subscription.di.SubscriptionModule
import com.calnovo.app.purchases.di.PurchasesActivityInjector
import com.calnovo.app.purchases.di.PurchasesActivityModule
import com.calnovo.app.purchases.di.PurchasesFragmentInjector
import com.calnovo.app.storefront.di.StorefrontInjector
import com.calnovo.app.storefront.di.StorefrontModule
import dagger.BindsInstance
import dagger.Subcomponent

/** Injects activities; the activity itself is bound, so navigators and view contracts can use it. */
@Subcomponent(modules = [PurchasesActivityModule::class, ListsModule::class])
interface ActivityComponent : PurchasesActivityInjector, ListsInjector, AccountActivityInjector {
    /**
     * Declared here rather than in a feature interface; HomeActivity relies on it to fill its
     * connectivity field.
     */
    fun inject(activity: HomeActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance activity: Activity): ActivityComponent
    }
}

/** Injects fragments, with the fragment and its activity bound. */
@Subcomponent(modules = [SubscriptionModule::class, AccountFragmentModule::class, StorefrontModule::class])
interface FragmentComponent : PurchasesFragmentInjector, AccountFragmentInjector, StorefrontInjector {
    @Subcomponent.Factory
    interface Factory {
        /**
         * Both are bound, so fragment modules can ask for a Fragment or an Activity; e.g.
         * AccountFragmentModule casts the Fragment to a view contract.
         */
        fun create(@BindsInstance fragment: Fragment, @BindsInstance activity: Activity): FragmentComponent
    }
}

/** Injects custom views, with the view and its activity bound. */
@Subcomponent(modules = [AccountViewModule::class])
interface ViewComponent : AccountViewInjector {
    @Subcomponent.Factory
    interface Factory {
        /**
         * The Activity comes from unwrapping the view's context in View.injectMembers.
         */
        fun create(@BindsInstance view: View, @BindsInstance activity: Activity): ViewComponent
    }
}
