package com.calnovo.app.library.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.audiencemedia.app1095.R

/** Download state of a library issue: a ring, a dot when downloaded. */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {

    init {
        setBackgroundResource(0)
        setDownloaded(false)
    }

    fun setDownloaded(downloaded: Boolean) {
        setImageResource(if (downloaded) R.drawable.shape_dot else R.drawable.shape_ring)
    }
}
