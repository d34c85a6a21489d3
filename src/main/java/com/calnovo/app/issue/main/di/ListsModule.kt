/*
 * Provides each screen's view contract by casting the injected Activity, so the activity being
 * injected must implement that contract or the cast throws ClassCastException.
 */
package com.calnovo.app.issue.main.di

import android.app.Activity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileContract
import com.calnovo.app.issue.main.presentation.IssueListContract
import dagger.Module
import dagger.Provides

/** The screens' view contracts are the injected activities. */
@Module
object ListsModule {
    @Provides
    fun issueListContract(activity: Activity) = activity as IssueListContract

    @Provides
    fun magazineProfileContract(activity: Activity) = activity as MagazineProfileContract
}
