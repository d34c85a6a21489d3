/*
 * Drives the free-trial screen. The validate and check methods both load the free-trial product,
 * cache it and branch on isEligible. performFreeTrialAction uses the cached product: it buys it
 * for a signed-in user or sends the user to sign in first. Loads and purchases show the loading
 * view and hide it on success or on error.
 */
package com.calnovo.app.issue.freetrial.presentation

import billing.Checkout
import com.audiencemedia.app1095.R
import com.calnovo.app.profile.main.navigator.ProfileNavigator
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.response.ProductDto
import java.io.IOException
import javax.inject.Inject
import navigation.HomeNavigator
import service.PurchasesService
import user.UserManager

/**
 * The free-trial product page: the backend's free-trial product says whether the user may take
 * the trial and what it renews at. Taking it needs a signed-in user (request 1001) and then the
 * newsstand's checkout, which sells the trial.
 */
class FreeTrialPresenter @Inject constructor(
    private val view: FreeTrialView,
    private val homeNavigator: HomeNavigator,
    private val profileNavigator: ProfileNavigator,
    private val purchasesService: PurchasesService,
    private val userManager: UserManager,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * Set by every successful load; until then performFreeTrialAction does nothing.
     */
    private var product: ProductDto? = null

    fun validateFreeTrialAction(productId: Long) = loadProduct(productId) { product ->
        if (product.isEligible) {
            view.showFreeTrialInformationAlert(product.price, product.currency)
        } else {
            view.showSubscriptionAlert()
        }
    }

    /** After sign-in the user may turn out to subscribe already; otherwise the trial is bought. */
    fun checkUserSubscriptionsForTrialAction(productId: Long) = loadProduct(productId) { product ->
        if (product.isEligible) purchase(product) else view.showSubscriptionAlert()
    }

    fun performFreeTrialAction() {
        val product = product ?: return
        // A signed-out user goes to the welcome screen with SIGN_IN_REQUEST_CODE, and nothing is
        // bought yet.
        if (userManager.isUserLogged()) {
            purchase(product)
        } else {
            profileNavigator.navigateToWelcome(SIGN_IN_REQUEST_CODE)
        }
    }

    fun navigateToShop() = homeNavigator.navigateToMenu(R.id.menu_shop)

    private fun loadProduct(productId: Long, onLoaded: (ProductDto) -> Unit) {
        view.showLoading(false)
        runTask({ purchasesService.getFreeTrialProduct(productId) }, { product ->
            this.product = product
            view.hideLoading()
            onLoaded(product)
        }, ::onError, dispatchers)
    }

    /** Once paid the user subscribes, which the subscription alert then says. */
    private fun purchase(product: ProductDto) {
        view.showLoading(false)
        runTask({ Checkout.purchase(product.productId) }, { answer ->
            view.hideLoading()
            // Any answer other than Unpaid counts as bought.
            if (answer is Checkout.Answer.Unpaid) view.onUnexpectedError() else view.showSubscriptionAlert()
        }, ::onError, dispatchers)
    }

    private fun onError(error: Throwable) {
        view.hideLoading()
        // An IOException means a network failure; any other error, including one from checkout, is
        // shown as unexpected.
        if (error is IOException) view.onNetworkError() else view.onUnexpectedError()
    }

    companion object {
        const val SIGN_IN_REQUEST_CODE = 1001
    }
}
