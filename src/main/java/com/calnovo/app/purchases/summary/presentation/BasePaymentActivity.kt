/*
 * Ties a payment screen's lifecycle to its presenter: injection happens at the start of onCreate,
 * and onDestroy is passed to the presenter after the activity's own teardown.
 */
package com.calnovo.app.purchases.summary.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.app.di.injectMembers
import com.calnovo.core.presentation.presenter.BasePresenter

/**
 * Base of the payment screens: injects the subclass before it is created and releases its
 * presenter. The presenter comes through getPresenter(), so this is not a BaseActivity, whose
 * presenter property would clash with it.
 */
abstract class BasePaymentActivity : AppCompatActivity() {

    abstract fun getPresenter(): BasePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so injected fields are set before any framework or subclass
        // creation code runs.
        injectMembers()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter().onDestroy()
    }
}
