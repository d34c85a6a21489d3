/*
 * Carries an issue and its publication for sharing; SharingRepository.share puts only the two
 * names into the text.
 */
package sharing

data class ShareData(val issueId: Int, val issueName: String, val publicationId: Int, val publicationName: String)
