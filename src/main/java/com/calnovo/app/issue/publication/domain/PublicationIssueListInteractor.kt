/*
 * Fetches one page of a publication's issues for the newsstand the repository reports as current,
 * and converts the result into IssueView items. The classification field must be set before
 * getIssues runs, because each call passes it to the service along with the offset and limit.
 */
package com.calnovo.app.issue.publication.domain

import com.calnovo.app.base.presentation.mapper.NewsstandsMapper
import com.calnovo.app.issue.main.domain.interactor.IssueInteractor
import service.NewsstandsService
import javax.inject.Inject
import repository.NewsstandsRepository
import issuemodel.IssueView

class PublicationIssueListInteractor
@Inject
constructor(
    private val newsstandsService: NewsstandsService,
    private val newsstandsRepository: NewsstandsRepository,
    private val newsstandsConverter: NewsstandsMapper,
) : IssueInteractor {
    // Written by PublicationIssueListPresenter's classification setter and read on every getIssues
    // call; it stays 0 until something sets it.
    var classification: Int = 0

    override suspend fun getIssues(
        listIdentifier: String,
        offset: Int,
        limit: Int,
        criteria: String,
        timestamp: Long,
    ): List<IssueView> {
        // The newsstand id is looked up again on every page request rather than stored, so each
        // page follows whatever newsstand the repository reports at that moment.
        val newsstandList = newsstandsService.getPublicationIssues(
            newsstandsRepository.getCurrentNewsstandId(),
            listIdentifier,
            classification,
            offset,
            limit,
        )

        return newsstandsConverter.transformPublicationIssueList(newsstandList)
    }
}
