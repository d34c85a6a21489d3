package com.calnovo.app.purchases.paymentmethod.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import app.binding.AddPaymentMethodBinding
import app.binding.PaymentButtonsBinding
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.activity.BaseActivity
import com.calnovo.core.presentation.extension.hide
import com.calnovo.core.presentation.extension.show
import com.calnovo.core.presentation.extension.showSnackbar
import javax.inject.Inject
import payment.PaymentProfile

/**
 * Adds or edits the payment method: a card or PayPal, with the billing address. Save stores it
 * and returns RESULT_OK; Cancel returns without saving.
 */
class AddPaymentMethodActivity : BaseActivity(), AddPaymentMethodView {

    @Inject
    override lateinit var presenter: AddPaymentMethodPresenter

    private lateinit var binding: AddPaymentMethodBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val isEdit = intent.getBooleanExtra(EXTRA_EDIT, false)
        binding.appBar.toolbar.setupToolbar(this)
            .enableHomeAsUp(true)
            .setTitle(getString(if (isEdit) R.string.edit_payment_method else R.string.add_payment_method))
        with(binding) {
            radioCards.setOnClickListener { selectPayPal(false) }
            creditCardRow.setOnClickListener { selectPayPal(false) }
            radioPaypal.setOnClickListener { selectPayPal(true) }
            paypalRow.setOnClickListener { selectPayPal(true) }
        }
        with(PaymentButtonsBinding.bind(binding.root)) {
            btnSave.setOnClickListener { save() }
            btnCancel.setOnClickListener { finish() }
        }
        selectPayPal(false)
        hideLoading()
        if (isEdit) presenter.loadPaymentProfile()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        finish()
        return true
    }

    private fun selectPayPal(payPal: Boolean) = with(binding) {
        radioPaypal.isChecked = payPal
        radioCards.isChecked = !payPal
        paypalFormContainer.isVisible = payPal
        cardFormContainer.isVisible = !payPal
    }

    private fun save() {
        val billing = binding.billingInfoForm
        val payPal = binding.radioPaypal.isChecked
        val email = binding.paypalForm.etPaypalEmail.text.toString().trim()
        val number = binding.cardForm.etCardNumber.text.filter { it.isDigit() }.toString()
        val holder = binding.cardForm.etCardHolder.text.toString().trim()
        if (payPal && !email.contains('@')) {
            binding.paypalForm.etPaypalEmail.error = getString(R.string.payment_field_required)
            return
        }
        if (!payPal && number.length < CARD_DIGITS_SHOWN) {
            binding.cardForm.etCardNumber.error = getString(R.string.payment_field_required)
            return
        }
        presenter.savePaymentProfile(
            PaymentProfile(
                id = 0,
                provider = if (payPal) PAYPAL else cardBrand(number),
                firstName = if (payPal) billing.etFirstName.text.toString() else holder.substringBefore(' '),
                lastName = if (payPal) billing.etLastName.text.toString() else holder.substringAfter(' ', ""),
                last4 = if (payPal) "" else number.takeLast(CARD_DIGITS_SHOWN),
                emailPaypal = if (payPal) email else null,
                address = billing.etAddress.text.toString(),
                city = billing.etCity.text.toString(),
                provinceCode = billing.etProvince.text.toString(),
                countryCode = billing.etCountry.text.toString()
            )
        )
    }

    private fun cardBrand(number: String) = when (number.first()) {
        '3' -> "American Express"
        '4' -> "Visa"
        '5' -> "Mastercard"
        else -> "Card"
    }

    /** A card's number is not kept, so it has to be entered again. */
    override fun showPaymentProfile(paymentProfile: PaymentProfile) {
        val payPal = paymentProfile.provider.equals(PAYPAL, true)
        selectPayPal(payPal)
        with(binding.billingInfoForm) {
            etFirstName.setText(paymentProfile.firstName)
            etLastName.setText(paymentProfile.lastName)
            etAddress.setText(paymentProfile.address)
            etCity.setText(paymentProfile.city)
            etProvince.setText(paymentProfile.provinceCode)
            etCountry.setText(paymentProfile.countryCode)
        }
        if (payPal) {
            binding.paypalForm.etPaypalEmail.setText(paymentProfile.emailPaypal)
        } else {
            binding.cardForm.etCardHolder.setText("${paymentProfile.firstName} ${paymentProfile.lastName}".trim())
        }
    }

    override fun onPaymentProfileSaved() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showLoading() = binding.progressBar.show()

    override fun hideLoading() = binding.progressBar.hide()

    override fun onNetworkError() {
        showSnackbar(getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showSnackbar(getString(R.string.unexpected_error))
    }

    companion object {
        private const val EXTRA_EDIT = "EDIT"
        private const val PAYPAL = "PayPal"
        private const val CARD_DIGITS_SHOWN = 4

        fun getCallingIntent(context: Context, isEdit: Boolean): Intent =
            Intent(context, AddPaymentMethodActivity::class.java).putExtra(EXTRA_EDIT, isEdit)
    }
}
