/*
 * Builds and shows alert dialogs on the injected activity, so it must only be used while that
 * activity can show windows. Each method builds a fresh dialog, and none is kept.
 */
package navigation

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject

/**
 * Shows the app's alert dialogs over the current screen.
 */
class DialogNavigator @Inject constructor(private val activity: Activity) {

    fun showErrorDialog(messageRes: Int, titleRes: Int) {
        // The OK button has no listener, so it only closes the dialog.
        AlertDialog.Builder(activity).setTitle(titleRes).setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Shows a title and two buttons but no message. The listeners come after the defaulted button
     * ids, so a caller that skips the ids passes the listeners by name.
     */
    fun showConfirmationDialog(
        titleResourceId: Int,
        positiveButtonResourceId: Int = android.R.string.ok,
        negativeButtonResourceId: Int = android.R.string.cancel,
        onPositiveButtonSelectedListener: DialogInterface.OnClickListener,
        onNegativeButtonSelectedListener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(activity).setTitle(titleResourceId)
            .setPositiveButton(positiveButtonResourceId, onPositiveButtonSelectedListener)
            .setNegativeButton(negativeButtonResourceId, onNegativeButtonSelectedListener)
            .show()
    }

    fun showDialog(
        message: String,
        positiveButtonResourceId: Int = android.R.string.ok,
        onPositiveButtonSelectedListener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(positiveButtonResourceId, onPositiveButtonSelectedListener).show()
    }
}
