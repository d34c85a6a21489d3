/*
 * Small view helpers. hide uses GONE, so the view also gives up its space. Ghost mode paints a
 * colour as the list's foreground, over its items, until hideGhostMode clears it.
 */
package com.calnovo.core.presentation.extension

import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.R

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun TextView.makeLinksClickable() {
    movementMethod = LinkMovementMethod.getInstance()
}

fun RecyclerView.setupRecyclerView() {
    // Tells the list that adapter changes do not alter its own size.
    setHasFixedSize(true)
}

/**
 * Ghost mode greys the list over while its first content loads.
 */
fun RecyclerView.showGhostMode() {
    foreground = ColorDrawable(ContextCompat.getColor(context, R.color.tertiaryTextColor))
}

fun RecyclerView.hideGhostMode() {
    foreground = null
}
