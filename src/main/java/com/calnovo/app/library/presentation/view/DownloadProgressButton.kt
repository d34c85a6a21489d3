package com.calnovo.app.library.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.audiencemedia.app1095.R

/** Download state of a library issue: a ring, an arc while downloading, a dot when downloaded. */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {

    private var percent = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFF1565C0.toInt()
    }

    init {
        setBackgroundResource(0)
        setDownloaded(false)
    }

    fun setProgress(percent: Int) {
        this.percent = percent.coerceIn(0, 100)
        invalidate()
    }

    fun setDownloaded(downloaded: Boolean) {
        if (downloaded) percent = 0
        setImageResource(if (downloaded) R.drawable.shape_dot else R.drawable.shape_ring)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (percent == 0) return
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, percent * 3.6f, false, paint)
    }
}
