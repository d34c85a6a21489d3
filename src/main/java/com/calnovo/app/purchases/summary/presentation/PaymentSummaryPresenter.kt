/*
 * Drives the payment summary screen. It fetches the saved profile and opens the add or edit screen
 * for a result. It records taps to analytics. It also runs deletion as two calls: a subscription
 * check that picks a dialog or an alert, then deletePaymentMethod. Errors are split on IOException
 * into network and unexpected cases, and deletion has its own pair of view callbacks.
 */
package com.calnovo.app.purchases.summary.presentation

import analytics.AnalyticsTracker
import android.app.Activity
import com.audiencemedia.app1095.R
import com.calnovo.app.purchases.paymentmethod.presentation.AddPaymentMethodActivity
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import java.io.IOException
import javax.inject.Inject
import resources.ResourcesRepository
import service.PurchasesService

/**
 * The user's payment method: shown when there is one, added or edited on its own screen
 * (request 1003), and deleted only when no auto-renewable subscription still bills it.
 */
class PaymentSummaryPresenter @Inject constructor(
    private val view: PaymentSummaryView,
    private val activity: Activity,
    private val purchasesService: PurchasesService,
    private val resourcesRepository: ResourcesRepository,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun fetchUserPaymentProfile() {
        view.showLoading(true)
        runTask({ purchasesService.getPaymentProfile() }, { paymentProfile ->
            if (paymentProfile == null) {
                // A null profile means none is saved, so the call to action is shown instead of a
                // profile.
                view.showPaymentMethodCallToAction()
            } else {
                view.onPaymentProfileReceived(paymentProfile)
                view.hideLoading()
            }
        }, { error ->
            view.hideLoading()
            onError(error)
        }, dispatchers)
    }

    /**
     * The tap is tracked first. The flag passed to the add screen is true only when action equals
     * ACTION_EDIT. The result comes back to the activity under request code 1003.
     */
    fun navigateToUpdatePaymentInfo(action: String, sourceScreen: String, paymentProfileType: String) {
        trackClickPaymentMethod(action, sourceScreen, paymentProfileType)
        activity.startActivityForResult(
            AddPaymentMethodActivity.getCallingIntent(activity, action == ACTION_EDIT),
            UPDATE_PAYMENT_INFO_REQUEST_CODE
        )
    }

    /**
     * The source screen is always sent, under a key read from resources. The payment method type
     * is added only when non-empty, so callers without a profile can leave it at the empty
     * default.
     */
    fun trackClickPaymentMethod(event: String, sourceScreen: String, paymentProfileType: String = "") {
        val params = HashMap<String, String>()
        params[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen)] = sourceScreen
        if (paymentProfileType.isNotEmpty()) {
            params[paymentMethodTypeParam()] = paymentProfileType
        }
        AnalyticsTracker.trackEvent(event, params)
    }

    /** The first step of deleting: an auto-renewable subscription keeps the payment method. */
    fun fetchAutoRenewableSubscriptions() {
        // Only an empty list leads to the confirmation dialog; any subscription shows the alert
        // instead.
        runTask({ purchasesService.getAutoRenewableSubscriptions() }, { subscriptions ->
            if (subscriptions.isEmpty()) view.showDeleteConfirmationDialog() else view.showAutoRenewableSubscriptionAlert()
        }, ::onError, dispatchers)
    }

    fun deletePaymentMethod(paymentProfileId: Long, paymentProfileType: String) {
        runTask({ purchasesService.deletePaymentProfile(paymentProfileId) }, {
            // The deletion event is tracked only after the delete succeeds, with the type under
            // the same key the click events use.
            view.onPaymentMethodDeleted()
            AnalyticsTracker.trackEvent(EVENT_DELETED, hashMapOf(paymentMethodTypeParam() to paymentProfileType))
        }, { error ->
            if (error is IOException) view.onDeletePaymentMethodNetworkError() else view.onDeletePaymentMethodUnexpectedError()
        }, dispatchers)
    }

    private fun paymentMethodTypeParam() = resourcesRepository.getString(R.string.an_param_payment_method_type)

    /**
     * Shared by the profile fetch and the subscription check; deletion reports its errors through
     * its own callbacks.
     */
    private fun onError(error: Throwable) {
        if (error is IOException) view.onNetworkError() else view.onUnexpectedError()
    }

    companion object {
        /**
         * Public so the hosting activity can match the add or edit screen's result against it.
         */
        const val UPDATE_PAYMENT_INFO_REQUEST_CODE = 1003
        private const val ACTION_EDIT = "ActionEditPaymentMethod"
        private const val EVENT_DELETED = "PaymentMethodDeleted"
    }
}
