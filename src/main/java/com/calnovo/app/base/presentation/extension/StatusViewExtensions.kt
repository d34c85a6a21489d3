/*
 * Fills and shows or hides a shared status layout. Each child is looked up inside the receiver and
 * skipped if absent, so layouts that lack some parts still work. When the receiver sits in a view
 * with id error_view, that wrapper is shown or hidden along with it.
 */
package com.calnovo.app.base.presentation.extension

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.audiencemedia.app1095.R
import com.calnovo.core.presentation.extension.show

/**
 * Fills a status view (view_status) found inside this view and shows it: a title, an optional
 * message and image, and a button that runs tryAgainBlock.
 */
fun View.showStatus(title: Int, message: Int?, buttonLabel: Int?, image: Int?, tryAgainBlock: (() -> Unit)?) {
    findViewById<TextView>(R.id.empty_state_view_title)?.setText(title)
    findViewById<TextView>(R.id.empty_state_view_message)?.apply {
        isVisible = message != null
        message?.let { setText(it) }
    }
    findViewById<ImageView>(R.id.empty_state_view_image)?.apply {
        isVisible = image != null
        image?.let { setImageResource(it) }
    }
    findViewById<TextView>(R.id.retry_button)?.apply {
        isVisible = buttonLabel != null
        buttonLabel?.let { setText(it) }
        // The listener is set even when the button is hidden; a null tryAgainBlock makes taps do
        // nothing.
        setOnClickListener { tryAgainBlock?.invoke() }
    }
    show()
    (parent as? View)?.takeIf { it.id == R.id.error_view }?.show()
}

/**
 * Hides a status view shown by showStatus, and its error_view parent.
 */
fun View.hideStatus() {
    visibility = View.GONE
    (parent as? View)?.takeIf { it.id == R.id.error_view }?.visibility = View.GONE
}
