/*
 * Fragment transactions that tolerate null. Each call is a no-op for a null or unadded fragment.
 * Each commits with state loss allowed, so it can run after the activity saved its state, at the
 * cost of the change being absent after a restore.
 */
package com.calnovo.app.base.presentation.extension

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Does nothing when no fragment has the tag.
 */
fun FragmentManager.remove(tag: String) {
    findFragmentByTag(tag)?.let { remove(it) }
}

fun FragmentManager.remove(fragment: Fragment?) {
    if (fragment != null && fragment.isAdded) beginTransaction().remove(fragment).commitAllowingStateLoss()
}

fun FragmentManager.replace(containerId: Int, fragment: Fragment?) {
    if (fragment != null) beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
}

/**
 * Saves a reference to the fragment only while it is added, where putFragment would throw.
 */
fun FragmentManager.putFragmentSafe(bundle: Bundle, key: String, fragment: Fragment?) {
    if (fragment != null && fragment.isAdded) putFragment(bundle, key, fragment)
}
