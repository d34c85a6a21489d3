/*
 * Declares Dagger injection points for the two issue list activities and the issue profile
 * activity; each activity calls its overload to have its @Inject fields set.
 */
package com.calnovo.app.issue.main.di

import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.publication.presentation.PublicationIssueListActivity
import com.calnovo.app.storefront.presentation.view.activity.StorefrontIssueListActivity

/** The issue list and issue profile screens (ActivityComponent, with ListsModule). */
interface ListsInjector {
    fun inject(activity: PublicationIssueListActivity)
    fun inject(activity: StorefrontIssueListActivity)
    fun inject(activity: MagazineProfileActivity)
}
