// Stand-in for the reader SDK's (com.calnovo.sdk) reader screen: it shows what was opened (the
// issue id or the story's title) and offers buttons for the configured app actions (conversion
// box, paywall, metered banner, thank you for reading, share) and the bookmark.
package com.calnovo.sdk.reader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.calnovo.sdk.Article
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences.IssueViewIdentifier

/**
 * Reads a parcelled story first and otherwise the issue and publication extras, which become 0
 * when absent. It renders no pages, only a title, a message line and one button for each action
 * that the configuration or preferences set, with the bookmark button only when bookmarks are
 * enabled.
 */
class ReaderActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = CalnovoPro.sdk()
        val configuration = sdk.configuration
        @Suppress("DEPRECATION")
        val story = intent.getParcelableExtra<Article>(EXTRA_ARTICLE)
        val issueId = story?.issueId ?: intent.getIntExtra(EXTRA_ISSUE_ID, 0)
        val publicationId = story?.publicationId ?: intent.getIntExtra(EXTRA_PUBLICATION_ID, 0)
        // An opened issue is handed to the actions as an untitled story of that issue.
        val article = story ?: Article(issueId, publicationId, 0, "", "", false)

        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { text = story?.title ?: "Issue $issueId" })
        val message = TextView(this)
        layout.addView(message)
        fun button(label: String, onClick: () -> Unit) =
            layout.addView(Button(this).apply { text = label; setOnClickListener { onClick() } })

        configuration.conversionBoxAction?.let { action -> button(CONVERSION_BOX) { action(this, article, true) } }
        configuration.paywallConversionButtonAction?.let { action -> button(PAYWALL) { action(this, article) } }
        configuration.meteredPaywallBannerAction?.let { action ->
            button(METERED_BANNER) { action(this, publicationId, issueId) }
        }
        val preferences = sdk.preferences
        preferences.thankYouAction?.let { action ->
            button(getString(preferences.thankYouButtonLabel)) {
                action(IssueViewIdentifier(issueId, publicationId))
                message.setText(preferences.thankYouSuccessMessage)
            }
        }
        configuration.shareListener?.let { listener -> button(SHARE) { listener.onShareArticle(this, article) } }
        if (configuration.bookmarkEnabled) {
            button(BOOKMARK) { sdk.library.bookmark(issueId); message.text = BOOKMARKED }
        }
        setContentView(ScrollView(this).apply { addView(layout) })
    }

    companion object {
        const val CONVERSION_BOX = "Subscribe to read on"
        const val PAYWALL = "Get this issue"
        const val METERED_BANNER = "Free articles left: subscribe"
        const val SHARE = "Share"
        const val BOOKMARK = "Bookmark"
        const val BOOKMARKED = "Bookmarked"
        private const val EXTRA_ISSUE_ID = "issue_id"
        private const val EXTRA_PUBLICATION_ID = "publication_id"
        private const val EXTRA_ARTICLE = "article"

        fun issueIntent(context: Context, issueId: Int, publicationId: Int): Intent =
            Intent(context, ReaderActivity::class.java)
                .putExtra(EXTRA_ISSUE_ID, issueId)
                .putExtra(EXTRA_PUBLICATION_ID, publicationId)

        fun storyIntent(context: Context, article: Article): Intent =
            Intent(context, ReaderActivity::class.java).putExtra(EXTRA_ARTICLE, article)
    }
}
