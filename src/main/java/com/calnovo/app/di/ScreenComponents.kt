package com.calnovo.app.di

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import dagger.BindsInstance
import dagger.Subcomponent

/** Injects activities; the activity itself is bound, so navigators and view contracts can use it. */
@Subcomponent
interface ActivityComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance activity: Activity): ActivityComponent
    }
}

/** Injects fragments, with the fragment and its activity bound. */
@Subcomponent
interface FragmentComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: Fragment, @BindsInstance activity: Activity): FragmentComponent
    }
}

/** Injects custom views, with the view and its activity bound. */
@Subcomponent
interface ViewComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance view: View, @BindsInstance activity: Activity): ViewComponent
    }
}
