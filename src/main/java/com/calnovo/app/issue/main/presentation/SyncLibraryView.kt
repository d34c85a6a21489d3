/*
 * Shows a one-button alert whose message includes the error code and type of a refused download.
 * Both numbers travel in the fragment arguments set by newInstance, so the dialog can be rebuilt
 * from them when the fragment is recreated.
 */
package com.calnovo.app.issue.main.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app1095.R

/**
 * The forbidden-download dialog: the purchase went through, but the account may not download
 * issues on this device. Not the sync_library view contract of the same name.
 */
class SyncLibraryView : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was created without arguments, so build it through newInstance.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.forbidden_download_title)
            .setMessage(getString(R.string.forbidden_download_message, args.getInt(ARG_ERROR_CODE), args.getInt(ARG_ERROR_TYPE)))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        val TAG: String = SyncLibraryView::class.java.simpleName
        private const val ARG_ERROR_CODE = "ERROR_CODE"
        private const val ARG_ERROR_TYPE = "ERROR_TYPE"

        /**
         * The only builder that fills the arguments onCreateDialog reads.
         */
        fun newInstance(errorCode: Int, errorType: Int) = SyncLibraryView().apply {
            arguments = bundleOf(ARG_ERROR_CODE to errorCode, ARG_ERROR_TYPE to errorType)
        }
    }
}
