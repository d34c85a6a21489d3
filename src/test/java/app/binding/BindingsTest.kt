/*
 * Checks every generated view binding against its real layout under Robolectric, driven by the
 * rows table. For each row, check binds an inflated layout through the static bind method and
 * through each inflate overload. It asserts that every public field holds a view inside the
 * binding's root and that sampled fields match the views found by id. Finally it clears one
 * required id and expects bind to fail with the binding's missing-view message. Everything is
 * reached by reflection, so a row needs only the class and its spec text.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import appbar.AppBarBinding
import com.audiencemedia.app1095.R
import com.calnovo.app.RobolectricTest
import org.junit.Assert.*
import org.junit.Test
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

/** Every binding over its layout: its fields are the layout's views, and a missing id is named. */
class BindingsTest : RobolectricTest() {

    /**
     * The app theme lets layouts that use theme attributes inflate outside an activity.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /**
     * Looks up a resource id by name; an unknown name gives 0.
     */
    private fun res(name: String, type: String) = context.resources.getIdentifier(name, type, context.packageName)

    /** Binding to "layout required_id|- field[:id] ...": the id to remove, sample fields and their ids (by default the field name in snake case). */
    private val rows = listOf<Pair<KClass<*>, String>>(
        AddPaymentMethodBinding::class to "activity_add_payment_method radio_paypal appBar cardForm:card_form_view_id",
        ArticlePlaceholderBinding::class to "view_article_placeholder story_image storyImage",
        AuthLabelBinding::class to "view_auth_label -",
        AuthenticationActivityBinding::class to "activity_authentication fragment_container fragmentContainer",
        CategoryHorizontalItemBinding::class to "category_recycler_item_horizontal tv_category categoryIcon:iv_category",
        CouponLoadingButtonBinding::class to "coupon_loading_button loading_progress loadingButton:coupon_loading_button",
        ExploreArticlesBinding::class to "view_explore_articles third_explore_article fourthExploreArticle",
        FacebookButtonBinding::class to "view_facebook_button fb_login_button_from_fb_framework facebookLoginButton:fb_login_button_from_fb_framework",
        FilterIssuesDialogBinding::class to "filter_issues_dialog_fragment zbsh_header zbshHeader",
        GhostModeBinding::class to "view_ghost_mode magazine_description_ghost_mode isssueCategoryGhostMode",
        LibrarySingleIssueBinding::class to "item_library_single_issue download_issue_progress_btn errorContainer",
        PaymentButtonsBinding::class to "view_payment_buttons btn_save paymentButtons",
        PaymentSummaryBinding::class to "activity_payment_summary payment_summary_view_id errorViewId paymentMethodCallToActionId",
        ProgressButtonBinding::class to "view_progress_button text_progress_button progressbarProgressButton",
        PublicationItemsBinding::class to "activity_publication_items library_select_all include",
        PurchaseConfirmationBinding::class to "activity_purchase_confirmation purchase_payment_summary_view_id purchaseCartSummaryViewId",
        SearchContainerBinding::class to "fragment_search_container viewstub_empty_view emptyView:viewstub_empty_view",
        SearchResultBinding::class to "fragment_search_result viewstub_emtpy_search_search_result resultsList:recycler_view",
        StorefrontCategoryViewHolderBinding::class to "storefront_category_view_holder recycler_view",
        StatusViewBinding::class to "view_status retry_button errorView",
        AppBarBinding::class to "view_app_bar toolbar toolbar",
        BillingInfoFormBinding::class to "view_billing_info_form et_city etCountry",
        CardFormBinding::class to "view_card_form et_card_number etCardHolder",
        PaypalFormBinding::class to "view_paypal_form et_paypal_email",
        PaymentMethodCallToActionBinding::class to "view_payment_method_call_to_action add_payment_method_button paymentMethodCallToActionRoot",
        PaymentSummaryViewBinding::class to "view_payment_summary delete_button paymentSummaryRoot details",
        PaymentSummaryDetailsBinding::class to "view_payment_summary_details country_value secondRow",
        ActivityIssueListBinding::class to "activity_issue_list swipe_refresh toolbarIssueListId errorView",
        FreeTrialActivityBinding::class to "activity_free_trial activity_free_trial_action_btn activityFreeTrialContainerCv",
        SubscriptionModesDialogBinding::class to "dialog_subscription_modes autorenewal_disclaimer scrollView",
        StorefrontBinding::class to "fragment_storefront swipe_refresh_layout errorLayout",
        SortDialogRowBinding::class to "view_sort_dialog_row sort_title sortSelector",
        FilterOptionItemBinding::class to "item_filter_option tv_name tvName",
    )

    @Test
    fun everyBindingBindsItsLayoutAndNamesAMissingView() {
        // Spec words are split on single spaces: "view_auth_label -" gives the layout and "-",
        // with no samples.
        rows.forEach { (kind, spec) -> check(kind.java, spec.split(" ")) }
    }

    private fun check(type: Class<*>, words: List<String>) {
        val name = type.simpleName
        val layout = res(words[0], "layout")
        val bind = type.getMethod("bind", View::class.java)
        // Generated bind is static, so it is invoked with a null receiver.
        val bindings = mutableListOf(bind(null, inflater.inflate(layout, null, false)) as ViewBinding)
        for (inflate in type.methods.filter { it.name == "inflate" }) {
            val parent = FrameLayout(context)
            // The one-parameter inflate takes only the inflater. Otherwise the parent overload is
            // called with attachToParent true, so the root must end up inside the FrameLayout.
            val args = if (inflate.parameterCount == 1) arrayOf(inflater) else arrayOf(inflater, parent, true)
            val binding = inflate(null, *args) as ViewBinding
            if (args.size == 3) assertSame(name, parent, binding.root.parent)
            bindings += binding
        }
        for (binding in bindings) {
            val root = binding.root
            // type.fields lists every public field, so a view added to a layout is covered without
            // a new sample.
            for (field in type.fields) {
                val value = field.get(binding)
                assertTrue("$name.${field.name}", value != null && isIn(root, viewOf(value)))
            }
            for (sample in words.drop(2)) {
                val field = sample.substringBefore(":")
                // Without a colon the id is the field name in snake case: "fragmentContainer"
                // gives "fragment_container" and "errorViewId" gives "error_view_id".
                val id = sample.substringAfter(":", field.replace(Regex("[A-Z]")) { "_" + it.value.lowercase() })
                assertSame("$name.$field", root.findViewById(res(id, "id")), viewOf(type.getField(field).get(binding)))
            }
        }
        // A "-" row has no required view to remove, so it skips the failure check.
        if (words[1] == "-") return
        val missing = res(words[1], "id")
        val view = inflater.inflate(layout, null, false)
        // A fresh inflation with that id cleared makes bind's lookup of the view miss.
        view.findViewById<View>(missing).id = View.NO_ID
        // Reflection wraps whatever bind throws in InvocationTargetException; cause is the
        // original exception.
        val error = assertThrows(InvocationTargetException::class.java) { bind(null, view) }.cause
        // getResourceName gives the full "package:id/name" form, which the message must match
        // exactly.
        val expected = "Missing required view with ID: " + context.resources.getResourceName(missing)
        assertEquals(name, expected, (error as NullPointerException).message)
    }

    /**
     * Fields for included layouts hold nested bindings, whose root stands in for the view.
     */
    private fun viewOf(value: Any) = if (value is ViewBinding) value.root else value as View

    /**
     * Climbs parents until it meets root; a detached view, whose parent is null, gives false.
     */
    private fun isIn(root: View, view: View): Boolean =
        view === root || (view.parent as? ViewGroup)?.let { isIn(root, it) } == true
}
