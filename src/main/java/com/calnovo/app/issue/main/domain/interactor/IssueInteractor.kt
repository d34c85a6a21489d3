package com.calnovo.app.issue.main.domain.interactor

import issuemodel.IssueView

/**
 * One page of an issue list.
 */
interface IssueInteractor {
    /**
     * criteria narrows the list ("" for the whole list); timestamp is when the list was first
     * asked for, so the pages of one list belong together.
     */
    suspend fun getIssues(
        listIdentifier: String,
        offset: Int,
        limit: Int,
        criteria: String,
        timestamp: Long,
    ): List<IssueView>
}
