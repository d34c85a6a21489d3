/*
 * Acts exactly like GridLayoutManager, except that returning false here tells RecyclerView to run
 * no predictive item animations for this grid.
 */
package com.calnovo.app.issue.main.presentation.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid without predictive item animations, which can fail when the whole list is replaced
 * while rows are added or removed.
 */
class NpaGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations() = false
}
