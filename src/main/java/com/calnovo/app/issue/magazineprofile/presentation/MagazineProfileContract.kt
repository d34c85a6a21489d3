/*
 * Lists what MagazineProfilePresenter calls on its screen: a loading state, the issue with its
 * downloaded flag, the table of contents, the recommendations, and two kinds of error.
 */
package com.calnovo.app.issue.magazineprofile.presentation

import issuemodel.IssueView
import toc.IssueToc

/**
 * The issue profile screen.
 */
interface MagazineProfileContract {
    fun showLoading()
    fun showIssue(issue: IssueView, downloaded: Boolean)
    /** null: the issue has no table of contents to show. */
    fun showTableOfContents(toc: IssueToc?)
    fun showRecommendations(recommendations: List<IssueView>)
    fun onNetworkError()
    fun onUnexpectedError()
}
