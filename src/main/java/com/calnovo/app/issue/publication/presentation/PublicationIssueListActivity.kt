/*
 * Shows a publication's back-issue or special-issue list and reports analytics for it. The
 * companion builds the launching Intent, putting the list title, the list identifier as text and
 * an Int classification into its extras. The activity reads that classification back in three
 * places: to choose screen names, to choose click names, and to push the value into the presenter
 * before each page load. The presenter then forwards the value to the interactor. Screen tracking
 * takes the publication id from the presenter, while click tracking builds its event from the
 * clicked IssueView and the card position.
 */
package com.calnovo.app.issue.publication.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.audiencemedia.app1095.R
import javax.inject.Inject
import analytics.AnalyticsTracker
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import issuemodel.IssueView

class PublicationIssueListActivity : AbstractIssueListActivity() {
    /**
     * Field injection fills the lateinit presenter, so the tracking calls throw if used before
     * injection has run.
     */
    @Inject
    override lateinit var presenter: PublicationIssueListPresenter

    /**
     * The screen event is sent only for classification 0 or 1; missing extras or a value such as 2
     * match no branch, so no screen event is sent.
     */
    override fun trackScreen(vararg params: String) {
        val publicationData = HashMap<String, String>()
        publicationData[getString(R.string.an_param_publication_id)] =
            presenter.getPublicationListIdentifier()

        // Classification 0 is the back issues list, 1 the special issues list
        when (intent.extras?.let { getIssueClassification(it) }) {
            0 -> AnalyticsTracker.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_back_issue_list),
                publicationData,
            )
            1 -> AnalyticsTracker.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_special_issue_list),
                publicationData,
            )
        }
    }

    override fun trackClick(
        issueView: IssueView,
        issueListIdentifier: String,
        cardPosition: Int,
        clickSource: String?,
    ) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.issueId.toString()
        val sourcePosition = cardPosition.toString()
        // These start empty so that, for a classification outside 0 and 1, the click event is
        // still sent, but with blank screen and list names.
        var sourceScreen = ""
        var clickedListName = ""
        when (intent.extras?.let { getIssueClassification(it) }) {
            0 -> {
                sourceScreen = getString(R.string.an_screen_back_issues_list)
                clickedListName = getString(R.string.an_back_issue_list)
            }
            1 -> {
                sourceScreen = getString(R.string.an_screen_special_issues_list)
                clickedListName = getString(R.string.an_special_issue_list)
            }
        }

        trackClickIssueProfileCard(
            publicationId,
            issueId,
            sourcePosition,
            clickedListName,
            sourceScreen,
        )
    }

    /**
     * Each map key is the text of a string resource, so the event parameter names come from
     * resources rather than literals.
     */
    private fun trackClickIssueProfileCard(
        publicationId: String,
        issueId: String,
        sourcePosition: String,
        clickedListName: String,
        sourceScreen: String,
    ) {
        val clickIssueProfileCardData = HashMap<String, String>()
        clickIssueProfileCardData[getString(R.string.an_param_publication_id)] = publicationId
        clickIssueProfileCardData[getString(R.string.an_param_issue_id)] = issueId
        clickIssueProfileCardData[getString(R.string.an_param_clicked_card_position)] =
            sourcePosition
        clickIssueProfileCardData[getString(R.string.an_param_clicked_list_name)] = clickedListName
        // This key is read from the SDK module's resources, unlike the other keys, which come from
        // the app's R class.
        clickIssueProfileCardData[getString(com.calnovo.sdk.R.string.an_param_source_screen)] = sourceScreen
        AnalyticsTracker.trackEvent(
            getString(R.string.an_click_issue_profile_card),
            clickIssueProfileCardData,
        )
    }

    override fun getNextIssueList() {
        // This is set before the base class loads the next page, so the interactor fetches the
        // matching list; a missing extras Bundle falls back to 0.
        presenter.classification = intent.extras?.let { getIssueClassification(it) } ?: 0
        super.getNextIssueList()
    }

    companion object {
        private const val EXTRA_ISSUE_CLASSIFICATION = "ISSUE_CLASSIFICATION"

        /**
         * A missing key yields 0 here, while a missing Bundle is handled by each caller's
         * null-safe call.
         */
        private fun getIssueClassification(args: Bundle): Int {
            return args.getInt(EXTRA_ISSUE_CLASSIFICATION, 0)
        }

        fun getCallingIntent(
            context: Context,
            recentIssuesLabel: String,
            specialIssuesLabel: String,
            issueClassification: Int,
            publicationListIdentifier: Int,
        ): Intent {
            val intent = Intent(context, PublicationIssueListActivity::class.java)
            // Any nonzero classification picks the special label; for example, 2 gets the special
            // title, even though tracking only recognises 0 and 1.
            val issueListTitle = if (issueClassification != 0) specialIssuesLabel else recentIssuesLabel
            intent.putExtra("LIST_TITLE", issueListTitle)
            // The Int identifier is stored as a String extra; for example, 42 is stored as "42".
            intent.putExtra("ISSUE_LIST_IDENTIFIER", publicationListIdentifier.toString())
            intent.putExtra(EXTRA_ISSUE_CLASSIFICATION, issueClassification)

            return intent
        }
    }
}
