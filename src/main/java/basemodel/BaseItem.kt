/*
 * Marker types for list entries that must travel in a Bundle or Intent, hence Parcelable;
 * RecyclerItem adds the publication and issue ids its entry belongs to.
 */
package basemodel

import android.os.Parcelable

/** An entry of the storefront's list of rows. */
interface BaseItem : Parcelable

/** An entry of a horizontal list that belongs to an issue. */
interface RecyclerItem : BaseItem {
    val publicationId: Int
    val issueId: Int
}
