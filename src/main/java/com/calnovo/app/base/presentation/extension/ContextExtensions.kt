/*
 * Returns the icon tinted with the color resource, or null when the drawable is not found. mutate
 * gives this copy its own state, so the tint does not spread to other users of the same icon.
 */
package com.calnovo.app.base.presentation.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.tintIcon(iconRes: Int, colorRes: Int): Drawable? =
    ContextCompat.getDrawable(this, iconRes)?.mutate()?.let { icon ->
        DrawableCompat.wrap(icon).also { DrawableCompat.setTint(it, ContextCompat.getColor(this, colorRes)) }
    }
