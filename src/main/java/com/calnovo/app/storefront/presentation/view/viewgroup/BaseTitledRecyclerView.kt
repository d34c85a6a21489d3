/*
 * Builds its header line and horizontal list in code, once per view. StorefrontAdapter reuses one
 * view for any banner or list row and calls bind each time with that row's title, inner adapter
 * and view-all action.
 */
package com.calnovo.app.storefront.presentation.view.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import storefrontmodel.BannerItem

/** A storefront row: a title with its "view all" link over a horizontal list. */
class BaseTitledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface TitledRecyclerListener {
        fun onBannerClickedListener(bannerItem: BannerItem)
    }

    /**
     * The size is in sp, since setTextSize with a float uses that unit.
     */
    private val title = TextView(context).apply { textSize = 18f }
    private val viewAll = TextView(context).apply { setText(R.string.storefront_view_all) }
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    init {
        orientation = VERTICAL
        // 8 dp in pixels, for example 16 px at density 2.0. The bottom padding is left at 0.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, 0)
        addView(LinearLayout(context).apply {
            // Weight 1 with zero width gives the title all the room the link leaves, which keeps
            // the link at the right end.
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(viewAll)
        })
        addView(recyclerView)
    }

    /** A null title hides the header; a null onViewAll hides the link. */
    fun bind(titleText: String?, adapter: RecyclerView.Adapter<*>, onViewAll: (() -> Unit)?) {
        title.text = titleText
        title.isVisible = titleText != null
        viewAll.isVisible = onViewAll != null
        viewAll.setOnClickListener { onViewAll?.invoke() }
        recyclerView.adapter = adapter
    }
}
