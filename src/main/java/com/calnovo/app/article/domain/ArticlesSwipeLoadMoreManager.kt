package com.calnovo.app.article.domain

import com.calnovo.sdk.ArticleSwipeListener
import javax.inject.Inject

/** The article-swipe listener that the reader configuration is given. */
class ArticlesSwipeLoadMoreManager @Inject constructor() : ArticleSwipeListener
