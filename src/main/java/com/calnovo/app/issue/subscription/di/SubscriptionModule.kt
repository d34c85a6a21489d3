/*
 * Sets up the subscription-modes screen for Dagger: MultisubscriptionDialogPresenter serves as
 * SubscriptionModesPresenter, the injected fragment serves as the view, and the sharing repository
 * comes from the interactor.
 */
package com.calnovo.app.issue.subscription.di

import androidx.fragment.app.Fragment
import com.calnovo.app.issue.main.domain.interactor.SharingRepositoryInteractor
import com.calnovo.app.issue.subscription.presentation.MultisubscriptionDialogPresenter
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesPresenter
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesView
import dagger.Binds
import dagger.Module
import dagger.Provides
import sharing.SharingRepository

@Module
internal interface SubscriptionModule {
    @Binds
    fun bindPresenter(presenter: MultisubscriptionDialogPresenter): SubscriptionModesPresenter

    companion object {
        @Provides
        fun provideView(fragment: Fragment) = fragment as SubscriptionModesView

        @Provides
        fun provideSharingRepository(sharingRepositoryInteractor: SharingRepositoryInteractor): SharingRepository {
            return sharingRepositoryInteractor.sharingRepository
        }
    }
}
