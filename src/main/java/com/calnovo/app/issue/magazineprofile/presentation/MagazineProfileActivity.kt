/*
 * Shows an issue's profile and acts as the view for MagazineProfilePresenter. onCreate wires the
 * toolbar, the shimmer placeholder, the recommendations grid and each button to a presenter call.
 * It then starts the presenter with the issue, the source screen and the flags taken from the
 * intent. The presenter answers through the contract: showLoading swaps the content for the
 * shimmer, showIssue swaps it back, and later calls fill in the table of contents and the
 * recommendations. Whether issue_content is visible is the state that errors check to decide
 * whether to offer a retry.
 */
package com.calnovo.app.issue.magazineprofile.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.GhostModeBinding
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.activity.BaseActivity
import com.calnovo.app.issue.main.presentation.view.IssueListAdapter
import com.calnovo.app.issue.main.presentation.view.NpaGridLayoutManager
import com.calnovo.app.issue.publication.presentation.PublicationIssueListActivity
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogFragment
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogListener
import com.calnovo.core.presentation.extension.hide
import com.calnovo.core.presentation.extension.makeSnackbar
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.google.android.material.snackbar.Snackbar
import issuemodel.IssueView
import javax.inject.Inject
import toc.IssueToc

/**
 * An issue's profile: the issue, its table of contents and recommendations, and the ways to read,
 * share or subscribe to it and to reach its publication's back and special issues.
 */
class MagazineProfileActivity : BaseActivity(),
    MagazineProfileContract,
    IssueListAdapter.AdapterCallbacks,
    SubscriptionModesDialogListener {

    @Inject
    override lateinit var presenter: MagazineProfilePresenter

    /**
     * Bound to the ghost_mode view in onCreate; it holds the shimmer shown while the issue loads.
     */
    private lateinit var ghostMode: GhostModeBinding
    private lateinit var recommendationsAdapter: IssueListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magazine_profile)
        findViewById<CalnovoToolbar>(R.id.toolbar)!!.setupToolbar(this).enableHomeAsUp(true).setupCloseButton(true)
        ghostMode = GhostModeBinding.bind(findViewById(R.id.ghost_mode)!!)
        recommendationsAdapter = IssueListAdapter(this, this, "")
        findViewById<RecyclerView>(R.id.recommendations_list)!!.apply {
            // The column count comes from a resource integer, so it can differ by configuration.
            layoutManager = NpaGridLayoutManager(context, resources.getInteger(R.integer.issues_columns))
            adapter = recommendationsAdapter
        }
        onClick(R.id.read_button) { presenter.openReader() }
        onClick(R.id.share_button) { presenter.share() }
        onClick(R.id.subscribe_button) {
            presenter.trackSubscribe(getString(R.string.an_screen_issue_profile))
            // The dialog is built from the presenter's current issue: the one last loaded, or the
            // one from the intent before any load finishes.
            SubscriptionModesDialogFragment.newInstance(null, presenter.issue.publicationId, null, null)
                .show(supportFragmentManager, SubscriptionModesDialogFragment.TAG)
        }
        onClick(R.id.cancel_download_button) {
            // The button is hidden once pressed; showIssue shows it again only for a downloaded
            // issue.
            presenter.cancelDownload()
            it.hide()
        }
        onClick(R.id.back_issues_button) { openPublicationList(0) }
        onClick(R.id.special_issues_button) { openPublicationList(1) }
        // Only a first creation tracks the opening and may open the reader. A creation after a
        // configuration change or a process restore does neither, so these steps are not repeated.
        val firstOpen = savedInstanceState == null
        presenter.start(
            IntentCompat.getParcelableExtra(intent, EXTRA_ISSUE_VIEW, IssueView::class.java)!!,
            intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty(),
            firstOpen = firstOpen,
            openReader = firstOpen && intent.getBooleanExtra(EXTRA_OPEN_READER, false),
        )
    }

    /**
     * Every id passed here must exist in the layout, or the assertion throws.
     */
    private fun onClick(id: Int, action: (View) -> Unit) = findViewById<View>(id)!!.setOnClickListener(action)

    private fun openPublicationList(classification: Int) {
        startActivity(
            PublicationIssueListActivity.getCallingIntent(
                this,
                getString(R.string.profile_back_issues),
                getString(R.string.profile_special_issues),
                classification,
                presenter.issue.publicationId,
            )
        )
    }

    override fun showLoading() {
        ghostMode.root.isVisible = true
        ghostMode.shimmerLayout.startShimmerAnimation()
        // Hiding the content here also means that a failure of this load offers a retry.
        findViewById<View>(R.id.issue_content)!!.isVisible = false
    }

    override fun showIssue(issue: IssueView, downloaded: Boolean) {
        ghostMode.shimmerLayout.stopShimmerAnimation()
        ghostMode.root.isVisible = false
        findViewById<View>(R.id.issue_content)!!.isVisible = true
        findViewById<CalnovoToolbar>(R.id.toolbar)!!.setTitle(issue.publicationName)
        findViewById<TextView>(R.id.issue_name)!!.text = issue.name
        findViewById<TextView>(R.id.issue_publication_name)!!.text = issue.publicationName
        findViewById<View>(R.id.cancel_download_button)!!.isVisible = downloaded
    }

    override fun showTableOfContents(toc: IssueToc?) {
        // The title is hidden when there are no contents. The list is cleared first so that a
        // reload does not add the entries twice.
        findViewById<View>(R.id.toc_title)!!.isVisible = toc != null
        with(findViewById<LinearLayout>(R.id.toc_list)!!) {
            removeAllViews()
            toc?.entries?.forEach { entry -> addView(TextView(context).apply { text = entry.title }) }
        }
    }

    override fun showRecommendations(recommendations: List<IssueView>) {
        // An empty list hides the title but still reaches the adapter, which clears the earlier
        // items.
        findViewById<View>(R.id.recommendations_title)!!.isVisible = recommendations.isNotEmpty()
        recommendationsAdapter.setDataSet(recommendations)
    }

    override fun onClickIssueItem(view: View, issueView: IssueView, issueListIdentifier: String, position: Int, tab: String?) {
        presenter.onRecommendationClicked(
            issueView, position, getString(R.string.an_list_recommended_issues), getString(R.string.an_screen_issue_profile)
        )
    }

    override fun onLongClickIssueItem(view: View, issueView: IssueView, issueListIdentifier: String, position: Int, tab: String?) = Unit

    /** Until the issue is shown, the message stays and offers to load it again. */
    override fun onNetworkError() = showError(R.string.network_error)

    override fun onUnexpectedError() = showError(R.string.unexpected_error)

    private fun showError(message: Int) {
        // While the content is shown, an error only informs: a long snackbar with no action.
        // Before that, the snackbar stays until acted on, and its Retry calls loadIssue. For
        // example, a failed first load offers Retry, while a failed openReader on an issue already
        // shown does not.
        val retry = if (findViewById<View>(R.id.issue_content)!!.isVisible) null else getString(R.string.retry)
        val duration = if (retry == null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE
        // makeSnackbar may return null, in which case nothing is shown.
        makeSnackbar(getString(message), duration, retry) { presenter.loadIssue() }?.show()
    }

    override fun showMagazineSubscriptionError() {
        makeSnackbar(getString(R.string.profile_subscription_error))?.show()
    }

    /**
     * The result lets the caller know that a purchase was completed from this screen.
     */
    override fun onPurchaseCompleted() = setResult(RESULT_OK)

    /**
     * The extra keys are shared by getCallingIntent and onCreate, and the two must match.
     */
    companion object {
        private const val EXTRA_ISSUE_VIEW = "ISSUE_VIEW"
        private const val EXTRA_OPEN_READER = "OPEN_READER"
        private const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"

        /** openReader opens the reader on the issue as soon as the profile opens. */
        fun getCallingIntent(context: Context, issueView: IssueView, openReader: Boolean = false, sourceScreen: String = ""): Intent =
            Intent(context, MagazineProfileActivity::class.java)
                .putExtra(EXTRA_ISSUE_VIEW, issueView)
                .putExtra(EXTRA_OPEN_READER, openReader)
                .putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
    }
}
