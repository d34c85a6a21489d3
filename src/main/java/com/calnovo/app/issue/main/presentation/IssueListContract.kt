/*
 * Lets the presenter drive a paged issue list: it shows the refresh or the pagination loader, then
 * calls hideLoading, then either showData or addData or one of the error calls.
 */
package com.calnovo.app.issue.main.presentation

import issuemodel.IssueView

/**
 * The screen of a paged issue list.
 */
interface IssueListContract {
    /** The whole list after a later page was added at position. */
    fun addData(issueViewList: List<IssueView>, position: Int)
    fun getSourceScreen(): String
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun setResultOk()
    /** The list from its first page. */
    fun showData(issueList: List<IssueView>)
    fun showDeletedConfirmationMessage(publicationsDeleted: List<String>)
    fun showLoading(show: Boolean)
    fun showPaginationLoading()
    fun showRefreshLoading()
}
