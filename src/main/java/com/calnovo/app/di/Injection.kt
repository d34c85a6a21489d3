/*
 * Connects screens to the dependency graph: each call builds a fresh subcomponent for the receiver
 * and runs its inject method, which is picked by reflection.
 */
package com.calnovo.app.di

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import com.calnovo.app.CalnovoApplication

/**
 * Throws ClassCastException unless the application is CalnovoApplication, and works only after its
 * onCreate has set component.
 */
val Context.applicationComponent: ApplicationComponent
    get() = (applicationContext as CalnovoApplication).component

/**
 * Each screen component declares inject(<class>) for the classes it fills; these calls find the
 * one for the receiver's own class. A class with none needs no injection.
 */
fun Activity.injectMembers() =
    inject(ActivityComponent::class.java, applicationComponent.activityComponent().create(this), this)

fun Fragment.injectMembers() = requireActivity().let { activity ->
    inject(FragmentComponent::class.java, activity.applicationComponent.fragmentComponent().create(this, activity), this)
}

fun View.injectMembers() {
    var base = context
    // Views can hold wrapped contexts, e.g. a ContextThemeWrapper, so wrappers are unwrapped until
    // an Activity is reached. If none is reached, the cast below throws.
    while (base is ContextWrapper && base !is Activity) base = base.baseContext
    val activity = base as Activity
    inject(ViewComponent::class.java, activity.applicationComponent.viewComponent().create(this, activity), this)
}

private fun <C> inject(type: Class<C>, component: C, target: Any) {
    // Matches the exact runtime class only. A subclass of an injected class therefore finds no
    // method and is silently left uninjected.
    type.methods.firstOrNull { it.name == "inject" && it.parameterTypes.singleOrNull() == target.javaClass }
        ?.invoke(component, target)
}
