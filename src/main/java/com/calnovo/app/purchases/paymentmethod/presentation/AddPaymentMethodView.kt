package com.calnovo.app.purchases.paymentmethod.presentation

import ug.PaymentProfile

interface AddPaymentMethodView {
    fun showPaymentProfile(paymentProfile: PaymentProfile)
    fun onPaymentProfileSaved()
    fun showLoading()
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
}
