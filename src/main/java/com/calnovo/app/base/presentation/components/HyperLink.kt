/*
 * Turns parts of a TextView's text into tap targets, each one calling its link's action.
 */
package com.calnovo.app.base.presentation.components

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class HyperLink(val text: String, val onClick: () -> Unit)

/**
 * Makes the first occurrence of each link's text in the view's text clickable.
 */
fun addHyperLink(textView: TextView, links: List<HyperLink>) {
    val spannable = SpannableString(textView.text)
    links.forEach { link ->
        val start = spannable.indexOf(link.text)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = link.onClick()
            }, start, start + link.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * Taps reach the spans only if the view has a LinkMovementMethod; this function leaves that to
     * the caller.
     */
    textView.text = spannable
}
