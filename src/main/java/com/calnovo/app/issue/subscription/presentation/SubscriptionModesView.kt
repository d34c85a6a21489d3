/*
 * The calls the presenter makes on the dialog: filling the info text, links and option list, the
 * loading state, one call per purchase outcome, and the offer to read the latest issue after an
 * issue's purchase.
 */
package com.calnovo.app.issue.subscription.presentation

import com.calnovo.app.issue.entitlements.validation.subscription.SubscriptionState
import issue.IssueDetail
import subscription.SubscriptionOption

/**
 * The subscription dialog as its presenter sees it. Every error call also closes the dialog.
 */
interface SubscriptionModesView {
    fun setInfoText(resource: Int, labelSubscription: Int)
    fun hideSubscriptionInfo()
    fun showTermsAndPrivacyOptions(hasTerms: Boolean, hasPrivacy: Boolean)
    /**
     * subscriptionState lets the list disable subscription options for a user who already
     * subscribes.
     */
    fun showSubscriptionList(subscriptionOptions: List<SubscriptionOption>, subscriptionState: SubscriptionState)
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun onUnexpectedError()
    fun onNetworkError()
    fun showItemAlreadyOwnedError()
    fun showItemUnavailableError()
    fun showBillingUnavailableError()
    fun showMagazineSubscriptionError()
    fun showGoogleInAppError()
    /**
     * Both codes come from a Forbidden checkout answer.
     */
    fun showForbiddenDownloadError(errorCode: Int, errorType: Int)
    fun onPurchaseCompleted()
    fun openReadLatestIssueDialog(issueDetail: IssueDetail)
    fun dismissDialog()
    fun getSignInTitle(): String
    fun getSourceScreen(): String
}
