// Stand-in for the reader SDK's (com.calnovo.sdk) share listener: the reader's share button calls it.
package com.calnovo.sdk

import android.content.Context

interface OnShareArticleListener {
    fun onShareArticle(context: Context, article: Article)
}
