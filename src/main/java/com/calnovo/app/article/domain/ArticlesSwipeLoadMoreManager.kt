package com.calnovo.app.article.domain

import com.calnovo.sdk.ArticleSwipeListener
import javax.inject.Inject

/**
 * Tells the reader to load the next stories when the user swipes close to the last one it holds.
 */
class ArticlesSwipeLoadMoreManager @Inject constructor() : ArticleSwipeListener {

    override fun shouldLoadMore(position: Int, count: Int): Boolean = count - 1 - position <= PRELOAD_DISTANCE

    private companion object {
        const val PRELOAD_DISTANCE = 2
    }
}
