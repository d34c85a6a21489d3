package filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of a list's filter.
 */
@Parcelize
data class FilterOption(val value: FilterValue) : Parcelable

/**
 * What a filter keeps (id, as the list's criteria) and the name it is shown by.
 */
@Parcelize
data class FilterValue(val id: String, val displayName: String) : Parcelable
