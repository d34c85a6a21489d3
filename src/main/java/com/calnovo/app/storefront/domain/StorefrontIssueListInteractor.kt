/*
 * Fetches a storefront list's issues for the current newsstand and maps them to IssueView.
 */
package com.calnovo.app.storefront.domain

import com.calnovo.app.base.presentation.mapper.NewsstandsMapper
import com.calnovo.app.issue.main.domain.interactor.IssueInteractor
import issuemodel.IssueView
import javax.inject.Inject
import repository.NewsstandsRepository
import service.NewsstandsService

/**
 * A storefront list's issues (a category's with the list code "category:<id>"). With criteria
 * REGULAR or SPECIAL only those issues are kept, and the pages are cut from what is kept.
 */
class StorefrontIssueListInteractor @Inject constructor(
    private val newsstandsService: NewsstandsService,
    private val newsstandsRepository: NewsstandsRepository,
    private val newsstandsMapper: NewsstandsMapper,
) : IssueInteractor {

    override suspend fun getIssues(
        listIdentifier: String,
        offset: Int,
        limit: Int,
        criteria: String,
        timestamp: Long,
    ): List<IssueView> {
        val newsstandId = newsstandsRepository.getCurrentNewsstandId()
        // Any other criteria, the empty one included, is paged by the service with offset and
        // limit as given.
        if (criteria != REGULAR && criteria != SPECIAL) {
            return newsstandsMapper.transformPublicationIssueList(
                newsstandsService.getListIssues(newsstandId, listIdentifier, offset, limit)
            )
        }
        // Filtering must come before paging, so the whole list is fetched and cut here. Example:
        // offset 20, limit 10 and SPECIAL return the 21st to 30th special issues, whatever regular
        // issues lie between them.
        return newsstandsMapper.transformPublicationIssueList(
            newsstandsService.getListIssues(newsstandId, listIdentifier, 0, Int.MAX_VALUE)
        ).filter { it.isSpecialIssue == (criteria == SPECIAL) }.drop(offset).take(limit)
    }

    companion object {
        const val REGULAR = "regular"
        const val SPECIAL = "special"
    }
}
