package com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calnovo.app.di.injectMembers

/**
 * Injects the button while it is constructed, so its presenter is there when inflation reaches
 * onFinishInflate (M50).
 */
open class BaseProgressButton : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    init {
        injectMembers()
    }
}
