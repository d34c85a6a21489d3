/*
 * Opens the subscription-modes dialog for the issue and publication passed in the intent and turns
 * the dialog's error callbacks into snackbars. A completed purchase sets RESULT_OK for whoever
 * started the page, which receives it once this page finishes.
 */
package com.calnovo.app.aycr.subscriptionpage.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogFragment
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogListener
import com.calnovo.core.presentation.extension.showSnackbar
import issue.IssueDetail

/**
 * The all-you-can-read page the reader's paywall opens: the offer to subscribe to the publication
 * to go on reading the issue, with the subscription dialog for it.
 */
class AycrStartReadingActivity : AppCompatActivity(), SubscriptionModesDialogListener {

    /**
     * Rebuilt from the intent on every read; extras absent from the intent give 0 for both ids.
     */
    private val issueDetail get() = IssueDetail(intent.getIntExtra(EXTRA_ISSUE_ID, 0), intent.getIntExtra(EXTRA_PUBLICATION_ID, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aycr_start_reading)
        findViewById<Button>(R.id.aycr_subscribe_button)!!.setOnClickListener { showSubscriptionModes() }
        // The dialog opens automatically only on first creation. After recreation the fragment
        // manager restores it, so showing it again would add a second copy. The button can still
        // reopen it at any time.
        if (savedInstanceState == null) showSubscriptionModes()
    }

    private fun showSubscriptionModes() {
        SubscriptionModesDialogFragment.newInstance(issueDetail, issueDetail.publicationId)
            .show(supportFragmentManager, SubscriptionModesDialogFragment.TAG)
    }

    override fun onUnexpectedError() {
        showSnackbar(getString(R.string.unexpected_error))
    }

    override fun showMagazineSubscriptionError() {
        showSnackbar(getString(R.string.profile_subscription_error))
    }

    override fun onNetworkError() {
        showSnackbar(getString(R.string.network_error))
    }

    override fun onPurchaseCompleted() {
        // Only records the result; the page stays open until the user leaves it.
        setResult(Activity.RESULT_OK)
    }

    companion object {
        private const val EXTRA_ISSUE_ID = "ISSUE_ID"
        private const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID"

        /**
         * This is the only place the extras are set, since their keys are private. An intent built
         * any other way leaves both ids at 0.
         */
        fun getCallingIntent(context: Context, issueId: Int, publicationId: Int): Intent =
            Intent(context, AycrStartReadingActivity::class.java)
                .putExtra(EXTRA_ISSUE_ID, issueId)
                .putExtra(EXTRA_PUBLICATION_ID, publicationId)
    }
}
