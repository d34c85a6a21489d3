/*
 * Base for the app's RecyclerView adapters; it adds only the callback a list raises when its
 * view-all entry is tapped, carrying the list's code, title, type and position.
 */
package com.calnovo.app.base.presentation.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** A list's "view all" was tapped. */
    interface ViewAllListener {
        fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int)
    }
}
