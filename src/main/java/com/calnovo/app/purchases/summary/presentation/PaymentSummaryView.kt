/*
 * What PaymentSummaryPresenter calls on the summary screen: the loading state, the profile or a
 * call to action, the steps of deletion, and separate error callbacks for fetching and for
 * deleting.
 */
package com.calnovo.app.purchases.summary.presentation

import payment.PaymentProfile

interface PaymentSummaryView {
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun onPaymentProfileReceived(paymentProfile: PaymentProfile?)
    fun showPaymentMethodCallToAction()
    fun showAutoRenewableSubscriptionAlert()
    fun showDeleteConfirmationDialog()
    fun onPaymentMethodDeleted()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onDeletePaymentMethodNetworkError()
    fun onDeletePaymentMethodUnexpectedError()
}
