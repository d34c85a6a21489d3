package resources

import com.audiencemedia.app1095.R

/** Styleable attribute arrays of the app's custom views. */
object StyleableResources {
    /** Index 0 is the row's title. */
    @JvmField
    val SortDialogRow: IntArray = R.styleable.SortDialogRow
}
