/*
 * Lists what FreeTrialPresenter drives on screen: the offer and subscription alerts, a loading
 * state, and network or other errors. That presenter always passes false to showLoading.
 */
package com.calnovo.app.issue.freetrial.presentation

interface FreeTrialView {
    /** The trial offer, with the price the subscription renews at once the trial ends. */
    fun showFreeTrialInformationAlert(price: Double, displayCurrency: String)

    /** The user already subscribes, so there is no trial to take: back to the shop. */
    fun showSubscriptionAlert()
    fun getSignInTitle(): String
    fun getSourceScreen(): String
    fun showLoading(showText: Boolean)
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
}
