/*
 * Activity and fragment helpers for snackbars, a shared progress bar and list layout. The snackbar
 * helpers stack: the fragment version goes through its activity, which goes through makeSnackbar,
 * and each returns null when there is nothing to attach to. showProgress keeps one ProgressBar per
 * activity, found again by its id, so repeated calls toggle the same view.
 */
package com.calnovo.core.presentation.extension

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import com.google.android.material.snackbar.Snackbar

/**
 * Builds a snackbar on the activity's content; null when the activity has no content view.
 */
fun Activity.makeSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    buttonText: String? = null,
    action: (() -> Unit)? = null
): Snackbar? = findViewById<View>(android.R.id.content)?.let { content ->
    Snackbar.make(content, message, duration).apply {
        // Without buttonText no action is added. With buttonText but no action, a tap on the
        // button only dismisses the snackbar.
        if (buttonText != null) setAction(buttonText) { action?.invoke() }
    }
}

/**
 * Shows the snackbar and returns it.
 */
fun Activity.showSnackbar(message: String, actionTitle: String? = null, action: (() -> Unit)? = null): Snackbar? =
    makeSnackbar(message, Snackbar.LENGTH_LONG, actionTitle, action)?.apply { show() }

/**
 * Returns null when the fragment has no activity, so nothing is shown while it is detached.
 */
fun Fragment.showSnackbar(message: String, actionTitle: String? = null, action: (() -> Unit)? = null): Snackbar? =
    activity?.showSnackbar(message, actionTitle, action)

/**
 * A progress indicator centred over the activity's content, added on first use.
 */
fun AppCompatActivity.showProgress(show: Boolean = true) {
    val content = findViewById<FrameLayout>(android.R.id.content) ?: return
    val progress = content.findViewById(R.id.activity_progress) ?: ProgressBar(this).apply {
        id = R.id.activity_progress
        content.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    // Hiding sets GONE and leaves the bar attached for the next call.
    progress.visibility = if (show) View.VISIBLE else View.GONE
}

fun AppCompatActivity.hideProgress() = showProgress(false)

fun Fragment.setupLayout(recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
}
