/*
 * Starts the magazine profile screen for an issue from the injected activity and passes along the
 * screen the user came from. Because the screen is started for a result, that result comes back
 * through the same activity's onActivityResult.
 */
package com.calnovo.app.issue.main.navigator

import android.app.Activity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import issuemodel.IssueView
import javax.inject.Inject

class IssueNavigator @Inject constructor(private val activity: Activity) {

    /** Opens the issue's profile; its result comes back to the activity under request 1011. */
    fun navigateToIssueDetail(issueView: IssueView, sourceScreen: String) {
        activity.startActivityForResult(
            MagazineProfileActivity.getCallingIntent(activity, issueView, sourceScreen = sourceScreen),
            AbstractIssueListActivity.REQUEST_CODE_MAGAZINE_PROFILE
        )
    }
}
