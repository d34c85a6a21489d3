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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

/** Every binding over its layout: its fields are the layout's views, and a missing id is named. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** spec: "layout required_id|- field:id ...", the id to remove and sample fields with the ids they hold. */
    private class Row(val kind: KClass<*>, val spec: String)

    private fun res(name: String, type: String) = context.resources.getIdentifier(name, type, context.packageName)

    private val rows = listOf(
        Row(AddPaymentMethodBinding::class, "activity_add_payment_method radio_paypal appBar:app_bar cardForm:card_form_view_id"),
        Row(ArticlePlaceholderBinding::class, "view_article_placeholder story_image storyImage:story_image"),
        Row(AuthLabelBinding::class, "view_auth_label -"),
        Row(AuthenticationActivityBinding::class, "activity_authentication fragment_container fragmentContainer:fragment_container"),
        Row(CategoryHorizontalItemBinding::class, "category_recycler_item_horizontal tv_category categoryIcon:iv_category"),
        Row(CouponLoadingButtonBinding::class, "coupon_loading_button loading_progress loadingButton:coupon_loading_button"),
        Row(ExploreArticlesBinding::class, "view_explore_articles third_explore_article fourthExploreArticle:fourth_explore_article"),
        Row(FacebookButtonBinding::class, "view_facebook_button fb_login_button_from_fb_framework facebookLoginButton:fb_login_button_from_fb_framework"),
        Row(FilterIssuesDialogBinding::class, "filter_issues_dialog_fragment zbsh_header zbshHeader:zbsh_header"),
        Row(GhostModeBinding::class, "view_ghost_mode magazine_description_ghost_mode isssueCategoryGhostMode:isssue_category_ghost_mode"),
        Row(LibrarySingleIssueBinding::class, "item_library_single_issue download_issue_progress_btn errorContainer:error_container"),
        Row(PaymentButtonsBinding::class, "view_payment_buttons btn_save paymentButtons:payment_buttons"),
        Row(PaymentSummaryBinding::class, "activity_payment_summary payment_summary_view_id errorViewId:error_view_id paymentMethodCallToActionId:payment_method_call_to_action_id"),
        Row(ProgressButtonBinding::class, "view_progress_button text_progress_button progressbarProgressButton:progressbar_progress_button"),
        Row(PublicationItemsBinding::class, "activity_publication_items library_select_all include:include"),
        Row(PurchaseConfirmationBinding::class, "activity_purchase_confirmation purchase_payment_summary_view_id purchaseCartSummaryViewId:purchase_cart_summary_view_id"),
        Row(SearchContainerBinding::class, "fragment_search_container viewstub_empty_view emptyView:viewstub_empty_view"),
        Row(SearchResultBinding::class, "fragment_search_result viewstub_emtpy_search_search_result resultsList:recycler_view"),
        Row(StorefrontCategoryViewHolderBinding::class, "storefront_category_view_holder recycler_view"),
        Row(StatusViewBinding::class, "view_status retry_button errorView:error_view"),
        Row(AppBarBinding::class, "view_app_bar toolbar toolbar:toolbar"),
        Row(BillingInfoFormBinding::class, "view_billing_info_form et_city etCountry:et_country"),
        Row(CardFormBinding::class, "view_card_form et_card_number etCardHolder:et_card_holder"),
        Row(PaypalFormBinding::class, "view_paypal_form et_paypal_email"),
        Row(IssueCheckableLayerBinding::class, "view_issue_checkable_layer check_mark"),
        Row(CartSummaryBinding::class, "view_cart_summary tv_cart_total tvCartItem:tv_cart_item"),
        Row(PaymentSummaryCardBinding::class, "view_payment_summary_card tv_payment_method"),
        Row(PaymentMethodCallToActionBinding::class, "view_payment_method_call_to_action add_payment_method_button paymentMethodCallToActionRoot:payment_method_call_to_action_root"),
        Row(PaymentSummaryViewBinding::class, "view_payment_summary delete_button paymentSummaryRoot:payment_summary_root details:details"),
        Row(PaymentSummaryDetailsBinding::class, "view_payment_summary_details country_value secondRow:second_row"),
        Row(ActivityIssueListBinding::class, "activity_issue_list swipe_refresh toolbarIssueListId:toolbar_issue_list_id errorView:error_view"),
        Row(FreeTrialActivityBinding::class, "activity_free_trial activity_free_trial_action_btn activityFreeTrialContainerCv:activity_free_trial_container_cv"),
        Row(SubscriptionModesDialogBinding::class, "dialog_subscription_modes autorenewal_disclaimer scrollView:scroll_view"),
        Row(StorefrontBinding::class, "fragment_storefront swipe_refresh_layout errorLayout:error_layout"),
        Row(SortDialogRowBinding::class, "view_sort_dialog_row sort_title sortSelector:sort_selector"),
        Row(FilterOptionItemBinding::class, "item_filter_option tv_name tvName:tv_name filterOption:filter_option"),
    )

    @Test
    fun everyBindingBindsItsLayoutAndNamesAMissingView() {
        assertEquals(36, rows.size)
        rows.forEach(::check)
    }

    private fun check(row: Row) {
        val type = row.kind.java
        val name = type.simpleName
        val words = row.spec.split(" ")
        val layout = res(words[0], "layout")
        val bind = type.getMethod("bind", View::class.java)
        val bindings = mutableListOf(bind(null, inflater.inflate(layout, null, false)) as ViewBinding)
        for (inflate in type.methods.filter { it.name == "inflate" }) {
            val parent = FrameLayout(context)
            val args = if (inflate.parameterCount == 1) arrayOf(inflater) else arrayOf(inflater, parent, true)
            val binding = inflate(null, *args) as ViewBinding
            if (args.size == 3) assertSame(name, parent, binding.root.parent)
            bindings += binding
        }
        for (binding in bindings) {
            val root = binding.root
            for (field in type.fields) {
                val value = field.get(binding)
                assertTrue("$name.${field.name}", value != null && isIn(root, viewOf(value)))
            }
            for ((field, id) in words.drop(2).map { it.split(":") }) {
                assertSame("$name.$field", root.findViewById(res(id, "id")), viewOf(type.getField(field).get(binding)))
            }
        }
        if (words[1] == "-") return
        val missing = res(words[1], "id")
        val view = inflater.inflate(layout, null, false)
        view.findViewById<View>(missing).id = View.NO_ID
        val error = assertThrows(InvocationTargetException::class.java) { bind(null, view) }.cause
        val expected = "Missing required view with ID: " + context.resources.getResourceName(missing)
        assertEquals(name, expected, (error as NullPointerException).message)
    }

    private fun viewOf(value: Any) = if (value is ViewBinding) value.root else value as View

    private fun isIn(root: View, view: View): Boolean =
        view === root || (view.parent as? ViewGroup)?.let { isIn(root, it) } == true
}
