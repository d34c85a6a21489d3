/*
 * Converts the server's table-of-contents entries into an IssueToc.
 */
package toc

import com.calnovo.services.model.response.TocEntryDto

object IssueTocMapper {
    /** An issue without articles has no table of contents, so an empty list gives null. */
    fun transformToIssueTocList(issueTocList: List<TocEntryDto>): IssueToc? {
        if (issueTocList.isEmpty()) {
            return null
        }
        // sortedBy is stable, so pages 3, 1, 3 become 1, 3, 3, with the two page-3 entries kept in
        // server order.
        return IssueToc(issueTocList.sortedBy { it.page }.map { IssueToc.Entry(it.id, it.title, it.page) })
    }
}
