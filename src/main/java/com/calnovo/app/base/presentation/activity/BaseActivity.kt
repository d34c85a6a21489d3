/*
 * Gives subclasses injection, presenter cleanup and a shared status view. A subclass supplies
 * presenter. showErrorViewWith fills and shows a status view in the given container and remembers
 * it, so hideErrorView later hides that same view.
 */
package com.calnovo.app.base.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.extension.hideStatus
import com.calnovo.app.base.presentation.extension.showStatus
import com.calnovo.app.di.injectMembers
import com.calnovo.core.presentation.presenter.BasePresenter

/**
 * Base of the app's screens: injects the subclass before it is created, releases its presenter
 * and shows the shared error and empty views.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val presenter: BasePresenter

    private var errorContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so injected fields exist before super.onCreate
        // restores any fragments.
        injectMembers()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the framework teardown whenever the activity is
        // destroyed, including recreation on rotation.
        presenter.onDestroy()
    }

    fun showNetworkErrorView(container: View, retry: () -> Unit) =
        showErrorViewWith(R.string.network_error, null, R.string.retry, null, container, retry)

    fun showUnexpectedErrorView(container: View, retry: () -> Unit) =
        showErrorViewWith(R.string.unexpected_error, null, R.string.retry, null, container, retry)

    fun showErrorViewWith(
        title: Int,
        message: Int?,
        buttonLabel: Int?,
        image: Int?,
        container: View,
        tryAgainBlock: (() -> Unit)?
    ) {
        // Only the last container is kept, and hideErrorView does nothing until one has been
        // shown.
        errorContainer = container
        container.showStatus(title, message, buttonLabel, image, tryAgainBlock)
    }

    fun hideErrorView() {
        errorContainer?.hideStatus()
    }
}
