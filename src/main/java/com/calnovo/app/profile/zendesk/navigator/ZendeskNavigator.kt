package com.calnovo.app.profile.zendesk.navigator

import android.app.Activity
import com.zendesk.sdk.support.HelpCenterActivity
import javax.inject.Inject

/** Opens the help centre, configured from the given resources. */
class ZendeskNavigator @Inject constructor(private val activity: Activity) {

    fun navigateToHelp(
        labelRes: Int,
        urlRes: Int,
        appNameRes: Int,
        applicationIdRes: Int,
        oauthClientIdRes: Int,
        categoryArrayRes: Int,
        showContactUsBoolRes: Int,
        deviceMetadata: HashMap<String, String>
    ) = with(activity.resources) {
        HelpCenterActivity.show(
            activity,
            getString(labelRes),
            getString(urlRes),
            getString(appNameRes),
            getString(applicationIdRes),
            getString(oauthClientIdRes),
            getStringArray(categoryArrayRes).toList(),
            getBoolean(showContactUsBoolRes),
            deviceMetadata
        )
    }
}
