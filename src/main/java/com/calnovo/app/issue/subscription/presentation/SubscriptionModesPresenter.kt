/*
 * The presenter the subscription dialog talks to. The dialog loads the options first, then reports
 * an option tap, and calls resumeMagazineSubscription once the user has signed in.
 */
package com.calnovo.app.issue.subscription.presentation

import com.calnovo.app.issue.entitlements.validation.subscription.SubscriptionState
import issue.IssueDetail

interface SubscriptionModesPresenter {
    /**
     * Loads the options of the publication (of issueDetail's publication when one is given),
     * with the campaign's prices when campaignCode is set.
     */
    fun getIssueDetail(issueDetail: IssueDetail?, subscriptionState: SubscriptionState?, publicationId: Int, campaignCode: String?)
    fun isGooglePurchase(): Boolean
    /**
     * productId serves the checkout path and sku the Google Play path; both are kept until the
     * purchase runs.
     */
    fun onClickMagazineMultiSubscriptionDialogOption(productId: Long, sku: String)
    /** Goes on with the option chosen before sign-in, once the user has signed in. */
    fun resumeMagazineSubscription()
    fun onClickTermsConditions()
    fun onClickPrivacyPolicy()
    fun onDestroy()
}
