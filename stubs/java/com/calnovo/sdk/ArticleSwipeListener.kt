// Stand-in for the reader SDK's (com.calnovo.sdk) article-swipe listener type, which the configuration takes.
package com.calnovo.sdk

interface ArticleSwipeListener
