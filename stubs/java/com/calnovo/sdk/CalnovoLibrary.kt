// Stand-in for the reader SDK's (com.calnovo.sdk) library: which issues are downloaded (with their
// publication), archived or bookmarked, kept in the SDK's own SharedPreferences. Nothing is
// fetched: a download is complete as soon as it is asked for.
package com.calnovo.sdk

import android.content.Context

class CalnovoLibrary internal constructor(context: Context) {

    private val downloads = context.getSharedPreferences("calnovo_sdk_downloads", Context.MODE_PRIVATE)
    private val archive = context.getSharedPreferences("calnovo_sdk_archive", Context.MODE_PRIVATE)
    private val bookmarks = context.getSharedPreferences("calnovo_sdk_bookmarks", Context.MODE_PRIVATE)

    /** Issue id to publication id. */
    val downloadedIssues: Map<Int, Int>
        get() = downloads.all.entries.associate { it.key.toInt() to it.value as Int }

    val archivedIssues: Set<Int> get() = archive.all.keys.map { it.toInt() }.toSet()

    val bookmarkedIssues: Set<Int> get() = bookmarks.all.keys.map { it.toInt() }.toSet()

    fun download(issueId: Int, publicationId: Int) = downloads.edit().putInt(issueId.toString(), publicationId).apply()

    fun cancelDownload(issueId: Int) = delete(issueId)

    /** Deletes the downloaded copy; archive and bookmark are kept. */
    fun delete(issueId: Int) = downloads.edit().remove(issueId.toString()).apply()

    fun archive(issueId: Int) = archive.edit().putBoolean(issueId.toString(), true).apply()

    fun unarchive(issueId: Int) = archive.edit().remove(issueId.toString()).apply()

    fun bookmark(issueId: Int) = bookmarks.edit().putBoolean(issueId.toString(), true).apply()

    fun removeBookmark(issueId: Int) = bookmarks.edit().remove(issueId.toString()).apply()

    fun isDownloaded(issueId: Int) = downloads.contains(issueId.toString())

}
