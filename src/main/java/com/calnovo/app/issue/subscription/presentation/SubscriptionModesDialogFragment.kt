/*
 * Shows a dialog that lists subscription options and runs a purchase through an injected
 * presenter, implementing the SubscriptionModesView methods that presenter calls. newInstance
 * packs the inputs into arguments; onViewCreated reads them and hands them to the presenter, and
 * the list, info text and legal disclaimer are then filled in by view methods. Tapping an option
 * updates the adapter's selection and, after a short delay, asks the presenter to buy that
 * product. Results go to a listener found in onAttach, and each error and completion callback ends
 * with dismissDialog. Rotation is blocked from onActivityCreated until onStop, and the view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.calnovo.app.issue.subscription.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SubscriptionModesDialogBinding
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.components.HyperLink
import com.calnovo.app.base.presentation.components.addHyperLink
import com.calnovo.app.base.presentation.extension.remove
import com.calnovo.app.base.presentation.util.blockRotation
import com.calnovo.app.base.presentation.util.restoreRotation
import com.calnovo.app.issue.entitlements.validation.subscription.SubscriptionState
import com.calnovo.app.issue.latestissues.presentation.ReadLatestIssueDialogFragment
import com.calnovo.app.issue.main.presentation.SyncLibraryView
import com.calnovo.app.storefront.presentation.view.fragment.StorefrontFragment
import com.calnovo.core.presentation.extension.hide
import com.calnovo.core.presentation.extension.hideProgress
import com.calnovo.core.presentation.extension.makeLinksClickable
import com.calnovo.core.presentation.extension.show
import com.calnovo.core.presentation.extension.showProgress
import com.calnovo.core.presentation.extension.showSnackbar
import javax.inject.Inject
import navigation.DialogNavigator
import issue.IssueDetail
import subscription.SubscriptionOption

/**
 * This is the Dialog that we show when the user wants to subscribe
 * it'll let them select a subscription mode from a range that they can review
 * and make a selection.
 *
 * The result of the purchase flow is relayed back to the host (the Activity or the
 * storefront fragment) through the callbacks in [SubscriptionModesDialogListener].
 */
class SubscriptionModesDialogFragment :
    SubscriptionModesBaseFragment(),
    SubscriptionModesDialogContract,
    SubscriptionModesView {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws
     * IllegalStateException outside that window, so any view method that touches binding must run
     * while the view exists.
     */
    private var _binding: SubscriptionModesDialogBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun getSignInTitle() = getString(R.string.sign_in_button)

    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?., so when it is null,
     * results are not forwarded but the dialog still closes.
     */
    private var onSubscriptionOptionListener: SubscriptionModesDialogListener? = null
    /**
     * Assigned in showSubscriptionList, which must run before onOptionSelected reads it.
     */
    private lateinit var subscriptionOptionsAdapter: SubscriptionOptionsAdapter

    @Inject
    lateinit var dialogNavigator: DialogNavigator

    override fun getSourceScreen() = getString(R.string.zsdk_an_value_sourcescreen_dialog)

    @Inject
    lateinit var presenter: SubscriptionModesPresenter

    companion object {
        val TAG: String = SubscriptionModesDialogFragment::class.java.simpleName
        /**
         * Milliseconds; used both to delay hiding the progress after the list is bound and to
         * delay the purchase request after a tap.
         */
        const val SELECTOR_DELAY = 200L
        /**
         * Index of the option marked selected when none of the incoming options has isSelected
         * set.
         */
        const val SELECTED_OPTION_BY_DEFAULT = 0

        const val ARGS_ISSUE_DETAIL = "ISSUE_DETAIL"
        const val ARGS_SUBS_STATE = "SUBS_STATE"
        const val ARGS_PUBLICATION_ID = "PUBLICATION_ID"
        const val ARGS_CAMPIGN_CODE = "ARGS_CAMPIGN_CODE"

        /**
         * All four values are stored in arguments so they are available again when the fragment is
         * recreated; null issue detail, state or campaign code are stored and read back as null.
         */
        @JvmStatic
        fun newInstance(
            issueDetail: IssueDetail? = null,
            publicationId: Int,
            subscriptionState: SubscriptionState? = null,
            campaignCode: String? = null
        ) = SubscriptionModesDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_ISSUE_DETAIL, issueDetail)
                putParcelable(ARGS_SUBS_STATE, subscriptionState)
                putInt(ARGS_PUBLICATION_ID, publicationId)
                putString(ARGS_CAMPIGN_CODE, campaignCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment applies the style when it later builds its
        // dialog.
        setStyle(STYLE_NORMAL, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionModesDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.showProgress()
        // When arguments are null, nothing is requested from the presenter.
        arguments?.let { args ->
            val argIssueDetail = args.getParcelable<IssueDetail>(ARGS_ISSUE_DETAIL)
            val argSubscriptionState = args.getParcelable<SubscriptionState>(ARGS_SUBS_STATE)
            // getInt would fall back to 0 if the key were absent, but newInstance always stores
            // it.
            val argPublicationId = args.getInt(ARGS_PUBLICATION_ID)
            val argCampaignCode = args.getString(ARGS_CAMPIGN_CODE)
            presenter.getIssueDetail(argIssueDetail, argSubscriptionState, argPublicationId, argCampaignCode)
        }
    }

    /**
     * resource is a format string that takes one argument, the text of labelSubscription; for
     * example, a template with a single placeholder becomes the sentence containing the label.
     */
    override fun setInfoText(resource: Int, labelSubscription: Int) {
        val infoText = getString(resource, getString(labelSubscription))
        with(binding) {
            subscriptionInfo.text = infoText
            subscriptionInfo.show()
            subscriptionInfo.makeLinksClickable()
        }
    }

    /**
     * Picks one of three disclaimer templates depending on which documents exist, filled with the
     * titles of those documents; with neither, the disclaimer is hidden and no links are attached.
     */
    override fun showTermsAndPrivacyOptions(hasTerms: Boolean, hasPrivacy: Boolean) {
        if (hasTerms && hasPrivacy) {
            val disclaimerText = getString(R.string.autorenewal_disclaimer_tc_and_pp,
                getString(R.string.sign_up_terms_of_service),
                getString(R.string.sign_up_privacy_policy))
            setLegalityText(disclaimerText)
        } else if (hasTerms) {
            val disclaimerText = getString(R.string.autorenewal_disclaimer_tc_only,
                getString(R.string.sign_up_terms_of_service))
            setLegalityText(disclaimerText)
        } else if (hasPrivacy) {
            val disclaimerText = getString(R.string.autorenewal_disclaimer_pp_only,
                getString(R.string.sign_up_privacy_policy))
            setLegalityText(disclaimerText)
        } else {
            binding.autorenewalDisclaimer.hide()
        }
    }

    /**
     * Both hyperlinks are passed even when the text holds only one title; a tap goes to
     * onClickTerms or onClickPolicy and from there to the presenter.
     */
    private fun setLegalityText(disclaimerText: String) {
        with(binding) {
            autorenewalDisclaimer.apply {
                text = disclaimerText
                show()
                makeLinksClickable()
                val termsOfService = getString(R.string.sign_up_terms_of_service)
                val privacyPolicy = getString(R.string.sign_up_privacy_policy)
                val hyperlinks = arrayOf(
                    HyperLink(termsOfService) { onClickTerms() },
                    HyperLink(privacyPolicy) { onClickPolicy() }
                )
                addHyperLink(autorenewalDisclaimer, hyperlinks.asList())
            }
        }
    }

    override fun showSubscriptionList(
        subscriptionOptions: List<SubscriptionOption>,
        subscriptionState: SubscriptionState
    ) {
        binding.scrollView.show()

        // Select the first option by default when none is selected.
        val selectedList = subscriptionOptions.filter { it.isSelected }
        if (selectedList.isEmpty()) {
            // Sets the flag on the caller's option object itself, so the default selection is also
            // visible to whoever holds the list; the adapter then starts with exactly this option
            // marked.
            subscriptionOptions[SELECTED_OPTION_BY_DEFAULT].isSelected = true
        }
        // A new adapter replaces any earlier one on each call, built from the current options, the
        // subscription state, this fragment and the presenter's purchase flag.
        subscriptionOptionsAdapter = SubscriptionOptionsAdapter(
            subscriptionOptions,
            subscriptionState,
            this,
            R.drawable.rounded_rectangle_selected_bg,
            R.drawable.rounded_rectangle_bg,
            presenter.isGooglePurchase()
        )

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = subscriptionOptionsAdapter
            subscriptionOptionsAdapter.notifyDataSetChanged()
        }

        // The progress indicator is hidden 200 ms (SELECTOR_DELAY) after the list is bound, not at
        // once.
        Handler().postDelayed({
            (activity as? AppCompatActivity)?.hideProgress()
        }, SELECTOR_DELAY)
    }

    /**
     * Unexpected, network and magazine-subscription errors and completion are left to the listener
     * to show; with no listener they are dropped, but the dialog still closes.
     */
    override fun onUnexpectedError() {
        onSubscriptionOptionListener?.onUnexpectedError()
        dismissDialog()
    }

    /**
     * Store errors are shown as a snackbar by this fragment itself, not by the listener, before
     * the dialog closes.
     */
    override fun showItemAlreadyOwnedError() {
        showError(getString(R.string.google_iap_error_item_already_owned))
        dismissDialog()
    }

    override fun showItemUnavailableError() {
        showError(getString(R.string.google_iap_error_item_unavailable))
        dismissDialog()
    }

    override fun showBillingUnavailableError() {
        showError(getString(R.string.google_iap_error_billing_unavailable))
        dismissDialog()
    }

    override fun showMagazineSubscriptionError() {
        onSubscriptionOptionListener?.showMagazineSubscriptionError()
        dismissDialog()
    }

    override fun showGoogleInAppError() {
        // The error dialog is shown only while an activity is attached; dismissDialog runs either
        // way.
        if (activity != null) {
            dialogNavigator.showErrorDialog(
                R.string.error_google_iap_description,
                R.string.error_google_iap_title
            )
        }
        dismissDialog()
    }

    override fun showForbiddenDownloadError(errorCode: Int, errorType: Int) {
        val freeSubscriptionMessage = SyncLibraryView.newInstance(errorCode, errorType)
        freeSubscriptionMessage.show(childFragmentManager, SyncLibraryView.TAG)
        dismissDialog()
    }

    override fun onNetworkError() {
        onSubscriptionOptionListener?.onNetworkError()
        dismissDialog()
    }

    override fun onPurchaseCompleted() {
        onSubscriptionOptionListener?.onPurchaseCompleted()
        dismissDialog()
    }

    /**
     * Clears the previous selection in the adapter, then after SELECTOR_DELAY asks the presenter
     * to buy the option's product id and SKU; the request is made only when a listener is
     * attached, because the call sits inside apply on it.
     */
    override fun onOptionSelected(optionSelected: SubscriptionOption) {
        subscriptionOptionsAdapter.unselectOldOption(optionSelected)
        Handler().postDelayed({
            onSubscriptionOptionListener?.apply {
                presenter.onClickMagazineMultiSubscriptionDialogOption(
                    optionSelected.productId,
                    optionSelected.price.sku
                )
            }
        }, SELECTOR_DELAY)
    }

    /**
     * Prefers the host activity as listener; otherwise it takes the first StorefrontFragment in
     * the activity's fragment manager and keeps it only if it implements the listener, else the
     * listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is SubscriptionModesDialogListener) {
            onSubscriptionOptionListener = activity as SubscriptionModesDialogListener
            return
        }
        val currentPage = activity?.supportFragmentManager?.fragments?.find { it is StorefrontFragment }
        if (currentPage != null) {
            onSubscriptionOptionListener = currentPage as? SubscriptionModesDialogListener
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Locked here and released in onStop, so the activity cannot rotate from this point until
        // the dialog stops.
        activity?.blockRotation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from sign-in resumes the subscription. Any other OK result is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    MultisubscriptionDialogPresenter.SIGN_IN_REQUEST_CODE -> {
                        presenter.resumeMagazineSubscription()
                    }
                }
            }
            // A canceled result from any request also removes a ReadLatestIssueDialogFragment by
            // its tag from the activity's manager before this dialog is dismissed; result codes
            // other than OK and CANCELED do nothing.
            Activity.RESULT_CANCELED -> {
                activity?.supportFragmentManager?.let {
                    it.remove(ReadLatestIssueDialogFragment.TAG)
                }
                dismiss()
            }
        }
    }

    override fun onStop() {
        activity?.restoreRotation()
        super.onStop()
    }

    /**
     * The new dialog goes on the activity's manager, not this fragment's child manager, so it
     * remains after this dialog is dismissed just below.
     */
    override fun openReadLatestIssueDialog(issueDetail: IssueDetail) {
        val readLatestIssueDialog = ReadLatestIssueDialogFragment.newInstance(issueDetail)
        activity?.supportFragmentManager?.let {
            readLatestIssueDialog.show(it, ReadLatestIssueDialogFragment.TAG)
        }
        dismissDialog()
    }

    /**
     * Releases the binding and then tells the presenter the view is gone; view methods that use
     * binding must not be reached after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        onSubscriptionOptionListener = null
    }

    /**
     * With no AppCompatActivity host, ?: Unit makes both methods return Unit without showing or
     * hiding anything.
     */
    override fun showLoading(isLoading: Boolean) = (activity as? AppCompatActivity)?.showProgress(isLoading) ?: Unit

    override fun hideLoading() = (activity as? AppCompatActivity)?.hideProgress() ?: Unit

    override fun hideSubscriptionInfo() { binding.subscriptionInfo.hide() }

    /**
     * Common exit path for every outcome; the progress indicator belongs to the activity, so it is
     * hidden explicitly before the dialog goes away.
     */
    override fun dismissDialog() {
        hideLoading()
        dismiss()
    }

    override fun onClickTerms() { presenter.onClickTermsConditions() }

    override fun onClickPolicy() { presenter.onClickPrivacyPolicy() }

    /**
     * showSnackbar may return null, in which case no message is displayed.
     */
    private fun showError(message: String) = showSnackbar(message)?.show()
}
