// Stand-in for the reader SDK's (com.calnovo.sdk) article: the story the reader shows and hands to
// the app's conversion-box, paywall and share handlers.
package com.calnovo.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Article(
    val issueId: Int,
    val publicationId: Int,
    val id: Int,
    val title: String,
    val publicationName: String,
    val isFeaturedArticle: Boolean
) : Parcelable
