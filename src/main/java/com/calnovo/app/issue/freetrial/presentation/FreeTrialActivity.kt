/*
 * Screen that takes a product id from its launching intent and asks the presenter whether a free
 * trial applies. It then shows whichever alert the presenter calls back with: a trial offer with a
 * price disclaimer, or a prompt back to the shop. The presenter is injected and used from
 * `onCreate`, so it must be set before then. A result code returned from the sign-in flow is kept
 * and handed back when the user presses back. A successful sign-in makes the presenter recheck the
 * user's subscriptions for the same product.
 */
package com.calnovo.app.issue.freetrial.presentation

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.FreeTrialActivityBinding
import com.calnovo.app.base.presentation.activity.BaseActivity
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.util.formatPrice
import com.calnovo.core.presentation.extension.hide
import com.calnovo.core.presentation.extension.show
import com.calnovo.core.presentation.extension.showSnackbar
import com.calnovo.sdk.R as sdkR
import javax.inject.Inject

class FreeTrialActivity : BaseActivity(), FreeTrialView {

    private lateinit var binding: FreeTrialActivityBinding

    @Inject
    override lateinit var presenter: FreeTrialPresenter

    /**
     * Read from the intent on every access. `!!` throws if the intent carries no extras. If the
     * extras lack the key, `Bundle.getLong` yields 0.
     */
    private val appProductId: Long
        get() = intent.extras?.let { getProductId(it) }!!

    /**
     * 0 is `Activity.RESULT_CANCELED`, which is returned if no activity result ever arrived.
     */
    private var activityResultCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FreeTrialActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is set first because presenter callbacks such as the alerts write to its
        // views.
        presenter.validateFreeTrialAction(appProductId)

        trackScreen()
    }

    override fun onBackPressed() {
        // The result must be set before `super` finishes the activity, or the caller would not
        // receive it.
        setResult(activityResultCode)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Kept so a later back press repeats this code instead of the default.
        activityResultCode = resultCode
        setResult(resultCode)
        // Only a successful return from sign-in rechecks subscriptions for the product.
        if (Activity.RESULT_OK == resultCode && FreeTrialPresenter.SIGN_IN_REQUEST_CODE == requestCode) {
            presenter.checkUserSubscriptionsForTrialAction(appProductId)
        }
    }

    override fun showFreeTrialInformationAlert(price: Double, displayCurrency: String) {
        binding.activityFreeTrialContainerCv.show()
        binding.activityFreeTrialDescriptionTv.text =
            getString(R.string.free_trial_description, getString(sdkR.string.application_name))
        binding.activityFreeTrialActionBtn.text = getString(R.string.free_trial_activity_button)
        binding.activityFreeTrialActionBtn.setOnClickListener {
            presenter.performFreeTrialAction()
        }
        // The price is combined with its display currency by `formatPrice` before it goes into the
        // disclaimer text.
        binding.activityFreeTrialDisclaimerTv.text =
            getString(R.string.aycr_free_trial_text, formatPrice(displayCurrency, price))
        binding.activityFreeTrialDisclaimerTv.show()
    }

    override fun showSubscriptionAlert() {
        binding.activityFreeTrialContainerCv.show()
        binding.activityFreeTrialDescriptionTv.text =
            getString(R.string.free_trial_description, getString(sdkR.string.application_name))
        binding.activityFreeTrialActionBtn.text = getString(R.string.back_to_shop)
        binding.activityFreeTrialActionBtn.setOnClickListener {
            presenter.navigateToShop()
        }
        // Hidden so that a disclaimer left from an earlier trial alert does not stay visible.
        binding.activityFreeTrialDisclaimerTv.hide()
    }

    override fun getSignInTitle(): String = getString(R.string.start_reading)

    override fun getSourceScreen(): String =
        getString(sdkR.string.zsdk_an_value_sourcescreen_issue_profile)

    override fun showLoading(showText: Boolean) {
        binding.activityFreeTrialLoadingContainerLl.show()
    }

    override fun hideLoading() {
        binding.activityFreeTrialLoadingContainerLl.hide()
    }

    override fun onNetworkError() {
        showSnackbar(
            message = getString(R.string.network_error),
            actionTitle = getString(R.string.retry)
        )?.show()
    }

    override fun onUnexpectedError() {
        showSnackbar(
            message = getString(R.string.unexpected_error),
            actionTitle = getString(R.string.retry)
        )
    }

    fun trackScreen(vararg args: String) {
        val params = HashMap<String, String>()
        // The product id is sent as a string under the product-id parameter name.
        params[getString(R.string.an_param_product_id)] = appProductId.toString()
        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_screen_product_page), params)
    }

    companion object {

        /**
         * The product id is stored under `EXTRA_PRODUCT_ID`, which `appProductId` reads back. The
         * deeplink flag is stored under its literal key.
         */
        fun getCallingIntent(context: Context, productId: Long, isDeeplink: Boolean): Intent {
            return Intent(context, FreeTrialActivity::class.java).apply {
                putExtra(
                    EXTRA_PRODUCT_ID,
                    productId
                )
                putExtra("IS_DEEPLINK", isDeeplink)
            }
        }

        private fun getProductId(bundle: Bundle) = bundle.getLong(EXTRA_PRODUCT_ID)

        private const val EXTRA_PRODUCT_ID = "PRODUCT_ID"
    }
}
