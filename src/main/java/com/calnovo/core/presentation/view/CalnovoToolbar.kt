/*
 * Makes itself the activity's support action bar and keeps the activity, which the chained setters
 * then use; each setter returns this. Until setupToolbar runs, the action-bar setters and the
 * close button do nothing.
 */
package com.calnovo.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The app's toolbar, set up fluently: setupToolbar, then enableHomeAsUp, setHomeEnabled,
 * setupCloseButton and setTitle.
 */
class CalnovoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private var activity: AppCompatActivity? = null

    fun setupToolbar(activity: AppCompatActivity): CalnovoToolbar {
        this.activity = activity
        activity.setSupportActionBar(this)
        return this
    }

    fun enableHomeAsUp(enabled: Boolean): CalnovoToolbar {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        return this
    }

    fun setHomeEnabled(enabled: Boolean): CalnovoToolbar {
        activity?.supportActionBar?.setHomeButtonEnabled(enabled)
        return this
    }

    /** Up closes the screen. */
    fun setupCloseButton(enabled: Boolean): CalnovoToolbar {
        // Passing false removes the listener, so a tap on the navigation icon then triggers
        // nothing here.
        setNavigationOnClickListener(if (enabled) OnClickListener { activity?.finish() } else null)
        return this
    }

    fun setTitle(title: String?): CalnovoToolbar {
        // Sets the title on both the toolbar view and the action bar, so neither keeps an older
        // one.
        super.setTitle(title)
        activity?.supportActionBar?.title = title
        return this
    }

}
