/*
 * Adapts one StorefrontList to CardAdapter. Issues give their name and publication name, stories
 * their title with an empty second text, and anything else two empty texts. Each tap is forwarded
 * with the list's code, type and title.
 */
package com.calnovo.app.storefront.presentation.view.adapter

import android.view.View
import basemodel.RecyclerItem
import issuemodel.IssueView
import storefrontmodel.StoryItem
import storefrontmodel.StorefrontList

/** The cards of one storefront list: issues, recommendations or stories. */
class StorefrontListAdapter(list: StorefrontList, listener: RecyclerItemClickListener) : CardAdapter<RecyclerItem>(
    list.items,
    { item ->
        when (item) {
            is IssueView -> item.name to item.publicationName
            is StoryItem -> item.title to ""
            else -> "" to ""
        }
    },
    onClick = { view, item, position -> listener.onClickRecyclerItem(view, item, list.code, position, list.type, list.title) }
) {

    // Implemented by whoever handles card taps; listCode, listType and listTitle identify the row
    // the card came from.
    interface RecyclerItemClickListener {
        fun onClickRecyclerItem(
            view: View,
            baseRecyclerItem: RecyclerItem,
            listCode: String,
            position: Int,
            listType: String,
            listTitle: String
        )
    }
}
