/*
 * Navigation for the storefront and search fragments. Each method builds an intent or dialog for
 * one destination and starts it from the injected fragment. Context and activity are read from
 * that fragment at call time. Destinations started for a result report back to that fragment, or
 * to its parent for categories.
 */
package com.calnovo.app.storefront.presentation.navigator

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import categorymodel.Category
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.freetrial.presentation.FreeTrialActivity
import com.calnovo.app.issue.magazineprofile.presentation.MagazineProfileActivity
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import com.calnovo.app.issue.publication.presentation.PublicationIssueListActivity
import com.calnovo.app.issue.subscription.presentation.SubscriptionModesDialogFragment
import com.calnovo.app.storefront.presentation.view.activity.StorefrontIssueListActivity
import com.calnovo.sdk.Article
import com.calnovo.sdk.CalnovoPro
import issuemodel.IssueView
import javax.inject.Inject
import navigation.HomeNavigator

/**
 * Where the storefront and search tabs lead. Screens whose result reloads the tab are started
 * for result: an issue profile with 1011, a category's list with 1012 (from the hosting tab, so
 * the search tab's categories reload too).
 */
class StorefrontNavigator @Inject constructor(private val fragment: Fragment) {

    /**
     * A getter, so each use calls requireContext, which throws once the fragment is detached.
     */
    private val context get() = fragment.requireContext()

    fun openIssueProfile(issueView: IssueView, sourceScreen: String) = fragment.startActivityForResult(
        MagazineProfileActivity.getCallingIntent(context, issueView, sourceScreen = sourceScreen),
        AbstractIssueListActivity.REQUEST_CODE_MAGAZINE_PROFILE
    )

    /**
     * The category id becomes the list code "category:<id>". A fragment with no parent starts the
     * list itself.
     */
    fun openCategory(category: Category) = (fragment.parentFragment ?: fragment).startActivityForResult(
        StorefrontIssueListActivity.getCallingIntent(context, "category:${category.id}", category.name, "issue"),
        CATEGORY_REQUEST
    )

    fun openList(code: String, title: String, type: String) =
        fragment.startActivity(StorefrontIssueListActivity.getCallingIntent(context, code, title, type))

    /**
     * Opens the publication's issue list, with the recent and special titles read from resources.
     */
    fun openPublication(publicationId: Int) = fragment.startActivity(
        PublicationIssueListActivity.getCallingIntent(
            context,
            context.getString(R.string.storefront_recent_issues),
            context.getString(R.string.storefront_special_issues),
            0,
            publicationId
        )
    )

    /**
     * Leaves the URL to whichever app handles ACTION_VIEW; if none does, startActivity throws
     * ActivityNotFoundException.
     */
    fun openUrl(url: String) = fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * Shown with the fragment's parent fragment manager, under the dialog's TAG.
     */
    fun openSubscriptions(publicationId: Int, campaignCode: String?) =
        SubscriptionModesDialogFragment.newInstance(null, publicationId, null, campaignCode)
            .show(fragment.parentFragmentManager, SubscriptionModesDialogFragment.TAG)

    fun openFreeTrial(productId: Long) =
        fragment.startActivity(FreeTrialActivity.getCallingIntent(context, productId, false))

    /** A home tab by name: "shop", "search", "read" or "profile"; other names open nothing. */
    fun openScreen(name: String) {
        // The when is an expression, and the else branch's return leaves the method, so
        // HomeNavigator is built only for the four known names.
        val menuId = when (name) {
            "shop" -> R.id.menu_shop
            "search" -> R.id.menu_search
            "read" -> R.id.menu_read
            "profile" -> R.id.menu_profile
            else -> return
        }
        HomeNavigator(fragment.requireActivity()).navigateToMenu(menuId)
    }

    /**
     * Passes the article and the hosting activity to the SDK's openStory.
     */
    fun openStory(article: Article) = CalnovoPro.sdk().openStory(fragment.requireActivity(), article)

    companion object {
        // Public so the hosting fragment can recognise the category list's result.
        const val CATEGORY_REQUEST = 1012
    }
}
