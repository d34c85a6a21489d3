/*
 * Builds share texts from string resources and sends them through one private share method as a
 * plain-text ACTION_SEND inside a system chooser. Issues are shared from the Application context.
 * The story listeners use the context the reader hands them.
 */
package sharing

import android.app.Application
import android.content.Context
import android.content.Intent
import com.audiencemedia.app1095.R
import com.calnovo.sdk.Article
import configuration.AppConfiguration
import javax.inject.Inject

/**
 * Shares issues and the reader's stories as plain text through the system chooser.
 */
class SharingRepository @Inject constructor(
    private val application: Application,
    private val configuration: AppConfiguration
) {

    fun share(data: ShareData) {
        share(application, data.publicationName, application.getString(R.string.share_issue_text, data.issueName, data.publicationName))
    }

    /** Shares the story with its link under the configured share URL. */
    fun getStoryLinkListener(): ShareArticleListener = object : ShareArticleListener {
        override fun onShareArticle(context: Context, article: Article) {
            // trimEnd drops every trailing slash. A base ending in "/share/" with publication 11,
            // issue 205 and story 3 therefore gives "/share/11/205/3", with one slash between
            // parts.
            val link = "${configuration.getShareUrl().trimEnd('/')}/${article.publicationId}/${article.issueId}/${article.id}"
            share(context, article.title, application.getString(R.string.share_article_link_text, article.title, article.publicationName, link))
        }
    }

    /** Shares the story's title and publication, without a link. */
    fun getStandardListener(): ShareArticleListener = object : ShareArticleListener {
        override fun onShareArticle(context: Context, article: Article) {
            share(context, article.title, application.getString(R.string.share_article_text, article.title, article.publicationName))
        }
    }

    /**
     * The subject is the publication name for issues and the story title for stories.
     */
    private fun share(context: Context, subject: String, text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        // createChooser with a null title shows the system's default title. FLAG_ACTIVITY_NEW_TASK
        // is required because the Application context used for issues is not an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
