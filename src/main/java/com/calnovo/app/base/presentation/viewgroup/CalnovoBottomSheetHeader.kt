/*
 * A vertical, centred LinearLayout built in code. The handle image is added first, so it sits
 * above the title, and setTitle changes only the title text.
 */
package com.calnovo.app.base.presentation.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.audiencemedia.app1095.R

/** A bottom sheet's header: a grab handle over a title. */
class CalnovoBottomSheetHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * textSize takes scaled pixels, so 18 follows the user's font scale.
     */
    private val title = TextView(context).apply { textSize = 18f }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Applies 8dp of padding on every side, converted to pixels; e.g. 16 px at density 2.0.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(ImageView(context).apply { setImageResource(R.drawable.shape_handle) })
        addView(title)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }
}
