/*
 * Shows a sync button whose look is set by a presenter. The view inflates its layout, passes
 * clicks and state requests to the presenter, and the presenter calls showDefaultState or
 * showSyncState to switch the spinner and label.
 */
package com.calnovo.app.profile.preferences.libraryandstorage.sync_library.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.audiencemedia.app1095.R

import javax.inject.Inject

import app.binding.ProgressButtonBinding

class ProgressButton : BaseProgressButton, ProgressButtonView {

    /**
     * Every constructor sets this through init, and nothing shown clears it, so the non-null
     * getter can only throw if it is read before construction finishes.
     */
    private var _binding: ProgressButtonBinding? = null
    private val binding: ProgressButtonBinding get() = _binding!!

    /**
     * Must be injected before onFinishInflate runs, because that method reads it and reading a
     * lateinit property before it is assigned throws.
     */
    @Inject
    lateinit var presenter: ProgressButtonPresenter

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        init(context)
    }

    constructor(context: Context, attrSet: AttributeSet, defStyle: Int) : super(
        context,
        attrSet,
        defStyle
    ) {
        init(context)
    }

    constructor(context: Context, attrSet: AttributeSet, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrSet,
        defStyle,
        defStyleRes
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this as the parent with attach set to true adds the inflated views as children
        // of this button.
        _binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The presenter draws its current state first, then every click anywhere on the button
        // goes to the presenter's sync handler.
        presenter.showCurrentState()
        setOnClickListener { presenter.onClickSyncButton() }
    }

    fun setDefaultState() = presenter.setDefaultState()

    fun setSyncListener(listener: SyncListener) {
        presenter.setListener(listener)
    }

    override fun showDefaultState() {
        // In the idle state the spinner is GONE, so it takes no space and the label fills the
        // button.
        binding.progressbarProgressButton.visibility = View.GONE
        binding.textProgressButton.text = context.getString(R.string.sync_now)
    }

    override fun showSyncState() {
        binding.progressbarProgressButton.visibility = View.VISIBLE
        binding.textProgressButton.text = context.getString(R.string.syncing)
    }
}
