/*
 * Shows the user's stored payment method and billing address, and lets them add, edit or delete
 * it. onCreate wires the views and asks the presenter for the profile. The presenter answers
 * through the PaymentSummaryView callbacks, which switch among the progress bar, summary,
 * call-to-action and error panels. The loaded profile's id and type are kept in fields and passed
 * back to the presenter for deletion and analytics. A successful edit sets a flag, and that flag
 * becomes RESULT_OK or RESULT_CANCELED when the user leaves through home or back.
 */
package com.calnovo.app.purchases.summary.presentation

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.audiencemedia.app1095.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.app.base.presentation.util.maskEmail
import com.calnovo.core.presentation.extension.hide
import com.calnovo.core.presentation.extension.makeSnackbar
import com.calnovo.core.presentation.extension.show
import com.calnovo.core.presentation.view.CalnovoToolbar
import javax.inject.Inject
import navigation.DialogNavigator
import analytics.AnalyticsTracker
import app.binding.PaymentSummaryBinding
import payment.PaymentProfile

class PaymentSummaryActivity : BasePaymentActivity(), PaymentSummaryView {

    /**
     * -1 means no profile is loaded. It starts at -1 and returns to -1 after a deletion.
     */
    private var userPaymentProfileId: Long = -1L
    /**
     * Holds an analytics string resource picked by provider in onPaymentProfileReceived. It stays
     * empty until a non-null profile arrives.
     */
    private var userPaymentProfileType: String = ""
    /**
     * Used only as a non-null check before showing the delete-error snackbar.
     */
    private var rootView: View? = null
    private lateinit var toolbar: CalnovoToolbar
    /**
     * Read by returnIfPaymentUpdated to pick the result code for the calling screen.
     */
    private var isPaymentUpdated: Boolean = false
    /**
     * Stays empty when the launching intent has no source-screen extra.
     */
    private var sourceScreen: String = ""

    @Inject
    lateinit var dialogNavigator: DialogNavigator

    @Inject
    internal lateinit var presenter: PaymentSummaryPresenter

    private lateinit var binding: PaymentSummaryBinding

    companion object {

        private const val EXTRA_PARAM_PAYMENT_SOURCE_SCREEN = "EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"

        /**
         * Builds the launch intent with the source screen stored under the private extra key,
         * which onCreate reads back.
         */
        fun getCallingIntent(
            context: Context,
            sourceScreen: String
        ): Intent {
            val intent = Intent(context, PaymentSummaryActivity::class.java)
            intent.putExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN, sourceScreen)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        binding = PaymentSummaryBinding.inflate(layoutInflater)
        // setContentView must run before setToolbar, because the toolbar is looked up by id in the
        // inflated layout.
        setContentView(binding.root)
        setToolbar()
        setListeners()
        presenter.fetchUserPaymentProfile()
        trackScreen()
        // sourceScreen is read after the listeners are set. This works because the listeners read
        // the field when clicked, not when created.
        if (intent.hasExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN)) {
            sourceScreen = intent.getStringExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN) ?: ""
        }
    }

    /**
     * The arguments are ignored; the same two screen names are always tracked.
     */
    @Suppress("UNUSED_PARAMETER")
    fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_more),
            getString(R.string.an_payment_info)
        )
    }

    fun setPresenter(presenter: PaymentSummaryPresenter) {
        this.presenter = presenter
    }

    override fun getPresenter(): PaymentSummaryPresenter {
        return presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an update of the payment info with RESULT_OK counts. Once set, the flag stays set.
        if (requestCode == PaymentSummaryPresenter.UPDATE_PAYMENT_INFO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            isPaymentUpdated = true
            // Refetches so the summary shows the profile as edited on the update screen.
            presenter.fetchUserPaymentProfile()
        }
    }

    /**
     * Shows the progress bar and hides the call-to-action, summary and error panels, whatever the
     * argument.
     */
    override fun showLoading(isLoading: Boolean) {
        binding.progressBar.show()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.hide()
    }

    /**
     * Home sets the activity result and reports the item as handled; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            returnIfPaymentUpdated()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive it.
     */
    override fun onBackPressed() {
        returnIfPaymentUpdated()
        super.onBackPressed()
    }

    private fun setListeners() {
        binding.paymentMethodCallToActionId.addPaymentMethodButton.setOnClickListener {
            // The add button is reachable when no profile is loaded, so userPaymentProfileType may
            // still be empty here.
            presenter.navigateToUpdatePaymentInfo("ActionAddPaymentMethod", sourceScreen, userPaymentProfileType)
            presenter.trackClickPaymentMethod("ClickAddPaymentMethod", sourceScreen)
        }
        binding.paymentSummaryViewId.editButton.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo("ActionEditPaymentMethod", sourceScreen, userPaymentProfileType)
        }
        // The delete button does not delete. It starts a subscription check, and deletion runs
        // only from the confirmation dialog's positive button or the snackbar retry.
        binding.paymentSummaryViewId.deleteButton.setOnClickListener {
            presenter
                .fetchAutoRenewableSubscriptions()
            presenter.trackClickPaymentMethod("ClickDeletePaymentMethod", sourceScreen, userPaymentProfileType)
        }
        binding.errorViewId.retryButton.setOnClickListener {
            presenter.fetchUserPaymentProfile()
        }
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.setupToolbar(this)
            .enableHomeAsUp(true)
            .setHomeEnabled(true)
            .setTitle(getString(R.string.payment_info_title))
    }

    /**
     * RESULT_OK only if some update screen returned RESULT_OK while this activity was open;
     * otherwise RESULT_CANCELED.
     */
    private fun returnIfPaymentUpdated() {
        if (isPaymentUpdated) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * With a null profile, only the call-to-action and error views are hidden. The fields and the
     * summary text keep their earlier values.
     */
    override fun onPaymentProfileReceived(paymentProfile: PaymentProfile?) {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.errorViewId.errorView.hide()
        paymentProfile?.let {
            userPaymentProfileId = paymentProfile.id
            when {
                // The match ignores case, so "paypal" or "PAYPAL" takes this branch. Any other
                // provider, such as "Visa", is shown as a credit card.
                paymentProfile.provider.equals("PayPal", true) -> {
                    userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
                    setupPaypalFields(paymentProfile)
                }
                else -> {
                    userPaymentProfileType = getString(R.string.an_value_payment_method_type_creditcard)
                    setupCreditCardFields(paymentProfile)
                }
            }
            // Billing fields are filled for both PayPal and card profiles.
            setupBillingInfoFields(paymentProfile)
        }
    }

    private fun setupCreditCardFields(paymentProfile: PaymentProfile) {

        with(binding.paymentSummaryViewId.details) {
            secondRow.show()
            paymentTypeTitle.text =
                getString(R.string.payment_summary_credit_card, paymentProfile.provider)
            secondRowLabel.text = getString(R.string.payment_summary_card_holder)
            secondRowValue.text = "${paymentProfile.firstName} ${paymentProfile.lastName}"

            cardNumberLabel.text = getString(R.string.payment_summary_card_number)
            // For last4 "0000", a separate string resource is shown with no digits. Otherwise, for
            // example, "1234" is passed as the format argument of the mask string.
            if ("0000" == paymentProfile.last4) {
                cardNumberValue.text = getString(R.string.payment_summary_credit_all_card_mask)
            } else
                cardNumberValue.text =
                    getString(R.string.payment_summary_credit_card_mask, paymentProfile.last4)
        }
    }

    private fun setupPaypalFields(paymentProfile: PaymentProfile) {
        with(binding.paymentSummaryViewId.details) {
            secondRow.hide()
            paymentTypeTitle.text = getString(R.string.payment_info_paypal)
            secondRowLabel.text = getString(R.string.payment_summary_email_address)
            // With no PayPal email the row value keeps its earlier text. The card-number row
            // (secondRow) is hidden above.
            paymentProfile.emailPaypal?.let {
                secondRowValue.text = it.maskEmail()
            }
        }
    }

    private fun setupBillingInfoFields(paymentProfile: PaymentProfile) {
        with(binding.paymentSummaryViewId.details) {
            // Values are assigned as received, with no formatting.
            addressValue.text = paymentProfile.address
            cityValue.text = paymentProfile.city
            provinceValue.text = paymentProfile.provinceCode
            countryValue.text = paymentProfile.countryCode
        }
    }

    /**
     * The positive button dismisses the dialog and then deletes using the id and type held at that
     * moment. The negative button only dismisses.
     */
    override fun showDeleteConfirmationDialog() {
        dialogNavigator.showConfirmationDialog(
            titleResourceId = R.string.payment_summary_delete,
            positiveButtonResourceId = R.string.confirm,
            onPositiveButtonSelectedListener =
            DialogInterface.OnClickListener { dialog, _ ->
                run {
                    dialog.dismiss()
                    presenter.deletePaymentMethod(
                        userPaymentProfileId, userPaymentProfileType
                    )
                }
            },
            onNegativeButtonSelectedListener =
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Hides the progress bar and the summary and shows the add-payment prompt, for when there is
     * no payment method.
     */
    override fun showPaymentMethodCallToAction() {
        binding.progressBar.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    override fun showAutoRenewableSubscriptionAlert() {
        // The message is formatted with the application name from the SDK's resources. The
        // dialog's single button only dismisses it.
        val message =
            getString(
                R.string.payment_summary_auto_renewable_subscription,
                getString(com.calnovo.sdk.R.string.application_name)
            )
        dialogNavigator.showDialog(
            message = message,
            onPositiveButtonSelectedListener =
            DialogInterface.OnClickListener {
                    dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Unexpected and network errors both lead to the same full-screen error view, whose retry
     * button refetches the profile.
     */
    override fun onUnexpectedError() {
        showErrorView()
    }

    override fun onNetworkError() {
        showErrorView()
    }

    /**
     * Always reveals the summary panel, even if a later callback replaces it with the
     * call-to-action.
     */
    override fun hideLoading() {
        binding.progressBar.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.show()
    }

    override fun onPaymentMethodDeleted() {
        // Resets to the values held before any profile loaded, so a later analytics or navigation
        // call sees no type.
        userPaymentProfileId = -1L
        userPaymentProfileType = ""
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    /**
     * Delete failures keep the current screen and show a snackbar instead of the full-screen error
     * view.
     */
    override fun onDeletePaymentMethodUnexpectedError() {
        val errorMessage = getString(R.string.unexpected_error)
        showDeletePaymentSnackbarWithMessage(errorMessage)
    }

    override fun onDeletePaymentMethodNetworkError() {
        val errorMessage = getString(R.string.network_error)
        showDeletePaymentSnackbarWithMessage(errorMessage)
    }

    /**
     * The progress bar is not touched here.
     */
    private fun showErrorView() {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.show()
    }

    /**
     * The snackbar stays until dismissed. Its retry resends the delete with the id and type
     * current at the tap. If makeSnackbar returns null, the ?. calls skip setAction and show.
     */
    private fun showDeletePaymentSnackbarWithMessage(message: String) {
        if (rootView != null) {
            makeSnackbar(message, Snackbar.LENGTH_INDEFINITE)?.setAction(getString(R.string.retry)) {
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
            }?.show()
        }
    }
}
