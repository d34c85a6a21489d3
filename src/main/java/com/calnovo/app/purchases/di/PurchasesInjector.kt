package com.calnovo.app.purchases.di

import android.app.Activity
import com.calnovo.app.issue.freetrial.presentation.FreeTrialActivity
import com.calnovo.app.issue.freetrial.presentation.FreeTrialView
import com.calnovo.app.issue.latestissues.presentation.ReadLatestIssueDialogFragment
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogFragment
import com.calnovo.app.purchases.paymentmethod.presentation.AddPaymentMethodActivity
import com.calnovo.app.purchases.paymentmethod.presentation.AddPaymentMethodView
import com.calnovo.app.purchases.summary.presentation.PaymentSummaryActivity
import com.calnovo.app.purchases.summary.presentation.PaymentSummaryView
import dagger.Module
import dagger.Provides

/** Joins ActivityComponent, with PurchasesActivityModule. */
interface PurchasesActivityInjector {
    fun inject(activity: FreeTrialActivity)
    fun inject(activity: PaymentSummaryActivity)
    fun inject(activity: AddPaymentMethodActivity)
}

/** Joins FragmentComponent, with SubscriptionModule. */
interface PurchasesFragmentInjector {
    fun inject(fragment: SubscriptionModesDialogFragment)
    fun inject(fragment: ReadLatestIssueDialogFragment)
}

/** The purchase screens are their presenters' views. */
@Module
object PurchasesActivityModule {
    @Provides
    fun freeTrialView(activity: Activity) = activity as FreeTrialView

    @Provides
    fun paymentSummaryView(activity: Activity) = activity as PaymentSummaryView

    @Provides
    fun addPaymentMethodView(activity: Activity) = activity as AddPaymentMethodView
}
