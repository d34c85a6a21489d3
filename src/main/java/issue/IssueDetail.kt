package issue

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The issue a subscription is bought from; it is offered for reading once the purchase is done.
 */
@Parcelize
data class IssueDetail(val issueId: Int, val publicationId: Int) : Parcelable
