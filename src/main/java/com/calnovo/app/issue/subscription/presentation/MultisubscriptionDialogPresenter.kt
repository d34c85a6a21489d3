/*
 * Fills the subscription dialog and carries a purchase through. getIssueDetail loads the
 * publication's options and whether the user already subscribes, then shows either the list or an
 * unavailable error. Choosing an option stores it in pendingOption, and resumeMagazineSubscription
 * reads it back to start the purchase. Each purchase outcome maps to one view call, and every
 * failed task goes through onError, which separates network failures from the rest.
 */
package com.calnovo.app.issue.subscription.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import billing.Checkout
import billing.GooglePlayBilling
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.entitlements.validation.subscription.SubscriptionState
import com.calnovo.app.profile.main.navigator.ProfileNavigator
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.request.PurchaseMode
import configuration.AppConfiguration
import issue.IssueDetail
import java.io.IOException
import javax.inject.Inject
import resources.ResourcesRepository
import service.PurchasesService
import subscription.SubscriptionOption
import user.UserManager

/**
 * Lists a publication's ways to buy it and buys the one chosen: through Google's in-app billing,
 * or through the newsstand's checkout when the configuration turns Google purchase off. A
 * signed-out user signs in first (request 1006, answered to the dialog) and the purchase goes on
 * from resumeMagazineSubscription.
 */
class MultisubscriptionDialogPresenter @Inject constructor(
    private val view: SubscriptionModesView,
    private val activity: Activity,
    private val fragment: Fragment,
    private val profileNavigator: ProfileNavigator,
    private val purchasesService: PurchasesService,
    private val userManager: UserManager,
    private val configuration: AppConfiguration,
    private val resourcesRepository: ResourcesRepository,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter(), SubscriptionModesPresenter {

    /**
     * Kept only so a finished purchase can offer to read this issue; it is null when the dialog
     * was opened for a publication alone.
     */
    private var issueDetail: IssueDetail? = null
    /**
     * The product id serves the checkout path and the sku the Google Play path. It is set on each
     * option click and stays null until the first one, so resuming before any click does nothing.
     */
    private var pendingOption: Pair<Long, String>? = null

    override fun getIssueDetail(
        issueDetail: IssueDetail?,
        subscriptionState: SubscriptionState?,
        publicationId: Int,
        campaignCode: String?
    ) {
        this.issueDetail = issueDetail
        // issueDetail's publication takes precedence over the publicationId argument when both are
        // present.
        val id = issueDetail?.publicationId ?: publicationId
        // Each link shows only when its URL resource is not blank.
        view.showTermsAndPrivacyOptions(termsUrl().isNotBlank(), privacyUrl().isNotBlank())
        runTask({
            // A state passed in is used as it is. Otherwise a signed-out user counts as not
            // subscribed without asking the purchases service, because && stops at false.
            val state = subscriptionState ?: SubscriptionState(userManager.isUserLogged() && purchasesService.isSubscribed(id))
            // Options and state travel as one pair, so the success callback receives both
            // together.
            purchasesService.getSubscriptionOptions(id, campaignCode) to state
        }, { (options, state) ->
            if (state.isSubscribed) {
                view.setInfoText(R.string.subscription_modes_subscribed_info, R.string.subscription_modes_subscription)
            } else {
                view.hideSubscriptionInfo()
            }
            // With no options the error is shown instead of an empty list.
            if (options.isEmpty()) {
                view.showItemUnavailableError()
            } else {
                view.showSubscriptionList(options.map {
                    // isSubscription is true only for the SUBSCRIPTION purchase mode; the adapter
                    // uses it to disable these rows for a subscriber.
                    SubscriptionOption(it.productId, it.name, it.mode == PurchaseMode.SUBSCRIPTION,
                        SubscriptionOption.Price(it.price, it.currency, it.sku))
                }, state)
            }
        }, ::onError, dispatchers)
    }

    /**
     * Read from the configuration on each call, so the purchase path follows the current setting.
     */
    override fun isGooglePurchase() = configuration.isGooglePurchaseEnabled()

    override fun onClickMagazineMultiSubscriptionDialogOption(productId: Long, sku: String) {
        // Stored before the sign-in check, so the choice outlives the trip to the welcome screen.
        pendingOption = productId to sku
        // A signed-in user buys at once; otherwise the option waits in pendingOption.
        if (userManager.isUserLogged()) {
            resumeMagazineSubscription()
        } else {
            profileNavigator.navigateToWelcome(SIGN_IN_REQUEST_CODE, from = fragment)
        }
    }

    override fun resumeMagazineSubscription() {
        // Returns quietly when no option has been chosen.
        val (productId, sku) = pendingOption ?: return
        view.showLoading(true)
        // The same option is bought by its sku through Google Play Billing, or by its productId
        // through checkout.
        if (isGooglePurchase()) {
            runTask({ GooglePlayBilling.purchase(sku) }, { response ->
                when (response) {
                    // Each Response value has its own branch, so every outcome ends in exactly one
                    // view call.
                    GooglePlayBilling.Response.OK -> onPurchased()
                    GooglePlayBilling.Response.BILLING_UNAVAILABLE -> view.showBillingUnavailableError()
                    GooglePlayBilling.Response.ITEM_UNAVAILABLE -> view.showItemUnavailableError()
                    GooglePlayBilling.Response.ITEM_ALREADY_OWNED -> view.showItemAlreadyOwnedError()
                    GooglePlayBilling.Response.ERROR -> view.showGoogleInAppError()
                }
            }, ::onError, dispatchers)
        } else {
            // Checkout answers Paid, Unpaid or Forbidden, and Forbidden carries the error code and
            // type passed on to the view.
            runTask({ Checkout.purchase(productId) }, { answer ->
                when (answer) {
                    Checkout.Answer.Paid -> onPurchased()
                    Checkout.Answer.Unpaid -> view.showMagazineSubscriptionError()
                    is Checkout.Answer.Forbidden -> view.showForbiddenDownloadError(answer.errorCode, answer.errorType)
                }
            }, ::onError, dispatchers)
        }
    }

    /**
     * Both links open their URL with ACTION_VIEW; their buttons are shown only when the URL is not
     * blank.
     */
    override fun onClickTermsConditions() = open(termsUrl())

    override fun onClickPrivacyPolicy() = open(privacyUrl())

    private fun onPurchased() {
        // The read-latest-issue offer needs an issue, so a purchase made for a publication alone
        // skips it.
        issueDetail?.let { view.openReadLatestIssueDialog(it) }
        view.onPurchaseCompleted()
    }

    private fun onError(error: Throwable) {
        // An IOException is reported as a network error, and anything else as unexpected.
        if (error is IOException) view.onNetworkError() else view.onUnexpectedError()
    }

    /**
     * Read afresh on every call, both for link visibility and when a link is tapped.
     */
    private fun termsUrl() = resourcesRepository.getString(R.string.subscription_terms_url)

    private fun privacyUrl() = resourcesRepository.getString(R.string.subscription_privacy_url)

    private fun open(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /**
         * The request code under which the welcome screen's result comes back.
         */
        const val SIGN_IN_REQUEST_CODE = 1006
    }
}
