/*
 * Subclasses have their injected fields filled in onAttach, before onCreate and onCreateDialog
 * run, so those methods can already use what was injected.
 */
package com.calnovo.app.issue.subscription.presentation

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.calnovo.app.di.injectMembers

/**
 * Base of the subscription dialog: injects the dialog when it is attached, before its own
 * onAttach code runs.
 */
open class SubscriptionModesBaseFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }
}
