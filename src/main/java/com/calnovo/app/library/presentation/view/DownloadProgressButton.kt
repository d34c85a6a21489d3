/*
 * An image button with its background removed and a ring drawable set instead, so only the ring
 * shows; both constructors a layout inflater may use go through the same setup.
 */
package com.calnovo.app.library.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.audiencemedia.app1095.R

/** Download state of a library issue: a ring (the card's indicator dot tells downloaded). */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {

    init {
        setBackgroundResource(0)
        setImageResource(R.drawable.shape_ring)
    }
}
