/*
 * Base fragment that holds one view binding per view lifetime, injects itself on attach, and
 * offers status views and a snackbar. Subclasses add their binding in attachBinding. The base
 * clears it in onCreateView and onDestroyView, so reading binding outside that span throws, while
 * withBinding simply skips. Status views go to whatever getErrorView returns, so a subclass that
 * keeps the default null gets none.
 */
package com.calnovo.app.base.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.extension.hideStatus
import com.calnovo.app.base.presentation.extension.showStatus
import com.calnovo.app.di.injectMembers
import com.calnovo.core.presentation.extension.showSnackbar
import com.google.android.material.snackbar.Snackbar

/**
 * Base of the fragments with a view binding: injects on attach, inflates through attachBinding
 * and offers the shared error view and snackbar.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * A list rather than a nullable field, so that attachBinding can fill it; only the first entry
     * is ever used.
     */
    private val bindings = mutableListOf<VB>()
    private var snackbar: Snackbar? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: VB get() = bindings.first()

    abstract fun attachBinding(list: MutableList<VB>, layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean)

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach. Fragment.injectMembers needs the host activity, which
        // is already set when onAttach runs.
        injectMembers()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings.clear()
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself. If attachBinding adds nothing, reading binding on the next line throws
        // NoSuchElementException.
        attachBinding(bindings, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so reading binding after this point throws instead of returning the
        // old view.
        bindings.clear()
    }

    /** Runs block while the view exists; does nothing otherwise. */
    fun withBinding(block: VB.(VB) -> Unit) {
        bindings.firstOrNull()?.let { it.block(it) }
    }

    open fun getErrorView(): View? = null

    open fun setErrorView(errorView: View) {}

    fun hideErrorView() {
        if (view != null) getErrorView()?.hideStatus()
    }

    fun showNetworkErrorView(retry: () -> Unit) {
        getErrorView()?.showStatus(R.string.network_error, null, R.string.retry, null, retry)
    }

    fun showUnexpectedErrorView(retry: () -> Unit) {
        getErrorView()?.showStatus(R.string.unexpected_error, null, R.string.retry, null, retry)
    }

    fun showSnackbar(message: String, actionTitle: String? = null, action: (() -> Unit)? = null) {
        // The snackbar is kept so clearSnackBar can dismiss it. Without a view no snackbar is
        // made, and any previous one stays stored.
        if (view != null) snackbar = activity?.showSnackbar(message, actionTitle, action)
    }

    fun clearSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }
}
