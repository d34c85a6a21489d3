package com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calnovo.app.di.injectMembers

/**
 * Injects the button while it is constructed, so its presenter is there when inflation reaches
 * onFinishInflate.
 */
open class BaseProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        injectMembers()
    }
}
