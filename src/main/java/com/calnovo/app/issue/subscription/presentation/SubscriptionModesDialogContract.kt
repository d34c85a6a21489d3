/*
 * Three callbacks from the dialog's list and links; SubscriptionOptionsAdapter calls
 * onOptionSelected with the tapped row's option.
 */
package com.calnovo.app.issue.subscription.presentation

import subscription.SubscriptionOption

/**
 * What the option list and the disclaimer links of the subscription dialog call back.
 */
interface SubscriptionModesDialogContract {
    fun onOptionSelected(optionSelected: SubscriptionOption)
    fun onClickTerms()
    fun onClickPolicy()
}
