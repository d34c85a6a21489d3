// Stand-in for the reader SDK's (com.calnovo.sdk) configuration and its builder: what the reader
// offers and the app's handlers it calls. Settings the user can change (mobile data, thumbnails,
// reading mode, auto-delete) are only defaults here; CalnovoProPreferences keeps the user's choice.
package com.calnovo.sdk

import android.app.Application
import android.content.Context
import com.calnovo.sdk.texttools.presentation.AutoDeleteMode
import com.calnovo.sdk.texttools.presentation.ReadMode

class CalnovoConfiguration private constructor(builder: Builder) {
    val bookmarkEnabled = builder.bookmarkEnabled
    val allowMobileDataDownloads = builder.allowMobileDataDownloads
    val thumbnailsNavigation = builder.thumbnailsNavigation
    val defaultReaderMode = builder.defaultReaderMode
    val defaultAutoDeleteMode = builder.defaultAutoDeleteMode
    val shareListener = builder.shareListener
    val conversionBoxAction = builder.conversionBoxAction
    val paywallConversionButtonAction = builder.paywallConversionButtonAction
    val meteredPaywallBannerAction = builder.meteredPaywallBannerAction

    class Builder(application: Application) {
        internal var bookmarkEnabled = false
        internal var allowMobileDataDownloads = false
        internal var thumbnailsNavigation = true
        internal var defaultReaderMode = ReadMode.PDF
        internal var defaultAutoDeleteMode = AutoDeleteMode.NEVER
        internal var shareListener: OnShareArticleListener? = null
        internal var conversionBoxAction: ((Context, Article, Boolean) -> Unit)? = null
        internal var paywallConversionButtonAction: ((Context, Article) -> Unit)? = null
        internal var meteredPaywallBannerAction: ((Context, Int, Int) -> Unit)? = null

        fun enableBookmark(enabled: Boolean) = apply { bookmarkEnabled = enabled }

        fun enableNotifications(enabled: Boolean) = this

        fun enableTTS(enabled: Boolean) = this

        fun allowMobileDataDownloads(allow: Boolean) = apply { allowMobileDataDownloads = allow }

        fun enableThumbnailsNavigation(enabled: Boolean) = apply { thumbnailsNavigation = enabled }

        fun setDefaultReaderMode(mode: ReadMode) = apply { defaultReaderMode = mode }

        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) = apply { defaultAutoDeleteMode = mode }

        fun enablePdfMode(enabled: Boolean) = this

        fun enableTextMode(enabled: Boolean) = this

        /** Null hides the reader's share button. */
        fun enableShareStoryLink(listener: OnShareArticleListener?) = apply { shareListener = listener }

        /** The action gets the story and whether the reader should open after the conversion. */
        fun enableConversionBoxAction(action: (Context, Article, Boolean) -> Unit) =
            apply { conversionBoxAction = action }

        fun enablePaywallConversionButtonAction(action: (Context, Article) -> Unit) =
            apply { paywallConversionButtonAction = action }

        /** The action gets the publication id, then the issue id. */
        fun enableMeteredPaywallBannerAction(action: (Context, Int, Int) -> Unit) =
            apply { meteredPaywallBannerAction = action }

        fun setArticleSwipeListener(listener: ArticleSwipeListener) = this

        /** The stand-in sends trackers nothing. */
        fun addTracker(tracker: Any) = this

        fun build() = CalnovoConfiguration(this)
    }
}
