// Stand-in for the reader SDK's (com.calnovo.sdk) instance returned by CalnovoPro.sdk(): what it
// was initialized with, its engine, preferences and library, and the reader it opens. Issues are
// looked up in the catalogue of the backend server's stand-in.
package com.calnovo.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.calnovo.sdk.reader.ReaderActivity
import server.NewsstandsServer

class CalnovoSdk internal constructor(
    application: Application,
    val apiConfiguration: CalnovoApiConfiguration,
    val configuration: CalnovoConfiguration,
    val logger: CalnovoLogger
) {
    val engine = CalnovoEngine()
    val preferences = CalnovoProPreferences(application, configuration)
    val library = CalnovoLibrary(application)
    private val server = NewsstandsServer(application)

    /** Like the SDK, it finds an issue's publication itself, in the catalogue of the newsstand it serves. */
    fun openIssue(context: Context, issueId: Int) = start(context,
        ReaderActivity.issueIntent(context, issueId, server.issue(apiConfiguration.newsstandId, issueId).publicationId))

    fun openStory(context: Context, article: Article) = start(context, ReaderActivity.storyIntent(context, article))

    private fun start(context: Context, intent: Intent) {
        // Outside an activity (e.g. from the Application) a new task is needed.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
