/*
 * Shows an alert dialog whose positive button opens the reader on the issue given to newInstance,
 * through the injected SDK repository; cancel just closes it.
 */
package com.calnovo.app.issue.latestissues.presentation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app1095.R
import com.calnovo.app.di.injectMembers
import issue.IssueDetail
import javax.inject.Inject
import sdk.CalnovoSdkRepository

/**
 * Shown once a subscription is bought: offers to start reading the issue it was bought from.
 */
class ReadLatestIssueDialogFragment : DialogFragment() {

    @Inject
    lateinit var calnovoSdkRepository: CalnovoSdkRepository

    override fun onAttach(context: Context) {
        // Members are injected before super.onAttach, so the repository is set before the dialog
        // is built.
        injectMembers()
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val issueDetail = requireArguments().getParcelable<IssueDetail>(ARG_ISSUE_DETAIL)!!
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.read_latest_issue_title)
            .setMessage(R.string.read_latest_issue_message)
            .setPositiveButton(R.string.start_reading) { _, _ ->
                calnovoSdkRepository.openReader(issueDetail.issueId)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        val TAG: String = ReadLatestIssueDialogFragment::class.java.simpleName
        private const val ARG_ISSUE_DETAIL = "ISSUE_DETAIL"

        fun newInstance(issueDetail: IssueDetail) = ReadLatestIssueDialogFragment().apply {
            arguments = bundleOf(ARG_ISSUE_DETAIL to issueDetail)
        }
    }
}
