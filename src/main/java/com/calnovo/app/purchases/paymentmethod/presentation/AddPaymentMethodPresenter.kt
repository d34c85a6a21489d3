/*
 * Loads the saved payment profile into the view and saves a new one. Both calls go through
 * runWithLoading, which shows the loading state first and hides it on success and on failure. On
 * success it forwards the result to a callback for that call. On failure it reports a network
 * error for an IOException and an unexpected error for anything else.
 */
package com.calnovo.app.purchases.paymentmethod.presentation

import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import java.io.IOException
import javax.inject.Inject
import service.PurchasesService
import payment.PaymentProfile

/**
 * Adds a payment method, or edits the saved one: saving replaces the user's payment profile.
 */
class AddPaymentMethodPresenter @Inject constructor(
    private val view: AddPaymentMethodView,
    private val purchasesService: PurchasesService,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun loadPaymentProfile() = runWithLoading({ purchasesService.getPaymentProfile() }) { paymentProfile ->
        paymentProfile?.let { view.showPaymentProfile(it) }
    }

    fun savePaymentProfile(paymentProfile: PaymentProfile) =
        runWithLoading({ purchasesService.savePaymentProfile(paymentProfile) }) { view.onPaymentProfileSaved() }

    private fun <T> runWithLoading(block: suspend () -> T, onSuccess: (T) -> Unit) {
        view.showLoading()
        runTask(block, {
            view.hideLoading()
            onSuccess(it)
        }, { error ->
            view.hideLoading()
            if (error is IOException) view.onNetworkError() else view.onUnexpectedError()
        }, dispatchers)
    }
}
