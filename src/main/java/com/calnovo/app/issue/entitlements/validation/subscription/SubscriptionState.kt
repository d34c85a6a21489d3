package com.calnovo.app.issue.entitlements.validation.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether the user already subscribes to the publication the dialog is about.
 */
@Parcelize
data class SubscriptionState(val isSubscribed: Boolean) : Parcelable
