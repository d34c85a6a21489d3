/*
 * A checkbox labelled with the select_all string; the label is set after the checkbox reads its
 * XML attributes, so it replaces any text given in a layout.
 */
package com.calnovo.app.library.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.audiencemedia.app1095.R

class SelectAllView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    init {
        setText(R.string.select_all)
    }
}
