/*
 * Ties a storefront presenter's lifetime to its fragment: subclasses supply the presenter, and its
 * onDestroy runs right after the fragment's own.
 */
package com.calnovo.app.storefront.presentation.view.fragment

import androidx.viewbinding.ViewBinding
import com.calnovo.app.base.presentation.fragment.BaseFragment
import storefront.StorefrontPresenter

/** Base of the storefront tab: a BaseFragment whose presenter is released with it. */
abstract class StorefrontBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    abstract val presenter: StorefrontPresenter

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
