/*
 * Converts the service layer's issue DTOs to IssueView items one by one through
 * NewsstandsApiConverter, keeping order and size; an empty list gives an empty list.
 */
package com.calnovo.app.base.presentation.mapper

import com.calnovo.services.model.mapper.NewsstandsApiConverter
import com.calnovo.services.model.response.IssueItemDto
import issuemodel.IssueView
import javax.inject.Inject

class NewsstandsMapper @Inject constructor() {

    fun transformPublicationIssueList(list: List<IssueItemDto>): List<IssueView> {
        return list.map { NewsstandsApiConverter.toIssueView(it) }
    }
}
