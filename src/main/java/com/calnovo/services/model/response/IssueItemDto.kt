package com.calnovo.services.model.response

/**
 * An issue as the server sends it. classification is 0 for regular issues and 1 for special
 * issues. recommendationId is set only on issues that come from a recommendation list.
 */
data class IssueItemDto(
    val issueId: Int,
    val publicationId: Int,
    val name: String,
    val publicationName: String,
    val description: String,
    val coverDate: String?,
    val classification: Int,
    val recommendationId: String? = null
)
