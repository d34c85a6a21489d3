/*
 * Callbacks that AddPaymentMethodPresenter drives: a profile to show, the saved confirmation, the
 * loading state and two kinds of error.
 */
package com.calnovo.app.purchases.paymentmethod.presentation

import payment.PaymentProfile

interface AddPaymentMethodView {
    fun showPaymentProfile(paymentProfile: PaymentProfile)
    fun onPaymentProfileSaved()
    fun showLoading()
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
}
