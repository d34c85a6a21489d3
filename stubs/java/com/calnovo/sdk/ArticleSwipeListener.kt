// Stand-in for the reader SDK's (com.calnovo.sdk) article-swipe listener: asked by the reader as the
// user swipes through the stories it holds.
package com.calnovo.sdk

interface ArticleSwipeListener {
    /** True when the reader, showing story [position] of the [count] it holds, should load more. */
    fun shouldLoadMore(position: Int, count: Int): Boolean
}
