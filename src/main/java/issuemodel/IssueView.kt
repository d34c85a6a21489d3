/*
 * An issue as storefront cards and clicks carry it, filled by NewsstandsApiConverter.toIssueView.
 * The defaults allow building one from its two ids alone.
 */
package issuemodel

import basemodel.RecyclerItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class IssueView(
    override val issueId: Int,
    override val publicationId: Int,
    val name: String = "",
    val description: String = "",
    val publicationName: String = "",
    val coverDate: String? = null,
    val isSpecialIssue: Boolean = false,
    val recommendationId: String? = null,
) : RecyclerItem
