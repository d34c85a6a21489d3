/*
 * The four outcomes a host receives from the subscription dialog: three kinds of failure and a
 * finished purchase.
 */
package com.calnovo.app.issue.subscription.presentation

/**
 * The host of the subscription dialog: the activity, or the storefront tab.
 */
interface SubscriptionModesDialogListener {
    fun onUnexpectedError()
    fun showMagazineSubscriptionError()
    fun onNetworkError()
    fun onPurchaseCompleted()
}
