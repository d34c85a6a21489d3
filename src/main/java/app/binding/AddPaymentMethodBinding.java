/*
 * Holds typed references to the views of the add-payment-method layout so callers avoid repeated
 * ID lookups. inflate builds activity_add_payment_method and passes its root to bind. bind finds
 * each required descendant in a fixed order and wraps the included app bar, billing, card and
 * PayPal forms in their own bindings. It fails fast, naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;
import appbar.AppBarBinding;

public final class AddPaymentMethodBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind casts the given View to this type,
   * so a root of any other type throws ClassCastException.
   */
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind casts the root once more and stores it under this name instead
   * of looking it up.
   */
  public final CoordinatorLayout mainLayout;

  /**
   * Binding over the included app bar; that layout's own child views are reached through this
   * object, not through fields here.
   */
  public final AppBarBinding appBar;

  public final LinearLayout billingInfoContainer;

  /**
   * Each of the three form bindings wraps the view found under its form ID, and the form-specific
   * fields live inside those objects.
   */
  public final BillingInfoFormBinding billingInfoForm;

  public final RelativeLayout billingInfoRow;

  public final LinearLayout cardFormContainer;

  public final CardFormBinding cardForm;

  public final LinearLayout cardHeaderContainer;

  public final RelativeLayout creditCardRow;

  public final CardView mainContent;

  public final LinearLayout paymentInfoFooter;

  public final LinearLayout paypalFormContainer;

  public final PaypalFormBinding paypalForm;

  public final RelativeLayout paypalHeaderContainer;

  public final RelativeLayout paypalRow;

  public final ProgressBar progressBar;

  public final RadioButton radioCards;

  public final RadioButton radioPaypal;

  public final ScrollView scrollView;

  public final TextView tvBillingTitle;

  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null once
   * an instance exists. Arguments are positional and several share a type (five LinearLayouts,
   * four RelativeLayouts). Reordering the call in bind would swap fields without a compile error.
   */
  private AddPaymentMethodBinding(CoordinatorLayout rootView, CoordinatorLayout mainLayout,
      AppBarBinding appBar, LinearLayout billingInfoContainer,
      BillingInfoFormBinding billingInfoForm, RelativeLayout billingInfoRow,
      LinearLayout cardFormContainer, CardFormBinding cardForm, LinearLayout cardHeaderContainer,
      RelativeLayout creditCardRow, CardView mainContent, LinearLayout paymentInfoFooter,
      LinearLayout paypalFormContainer, PaypalFormBinding paypalForm,
      RelativeLayout paypalHeaderContainer, RelativeLayout paypalRow, ProgressBar progressBar,
      RadioButton radioCards, RadioButton radioPaypal, ScrollView scrollView,
      TextView tvBillingTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.appBar = appBar;
    this.billingInfoContainer = billingInfoContainer;
    this.billingInfoForm = billingInfoForm;
    this.billingInfoRow = billingInfoRow;
    this.cardFormContainer = cardFormContainer;
    this.cardForm = cardForm;
    this.cardHeaderContainer = cardHeaderContainer;
    this.creditCardRow = creditCardRow;
    this.mainContent = mainContent;
    this.paymentInfoFooter = paymentInfoFooter;
    this.paypalFormContainer = paypalFormContainer;
    this.paypalForm = paypalForm;
    this.paypalHeaderContainer = paypalHeaderContainer;
    this.paypalRow = paypalRow;
    this.progressBar = progressBar;
    this.radioCards = radioCards;
    this.radioPaypal = radioPaypal;
    this.scrollView = scrollView;
    this.tvBillingTitle = tvBillingTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: no parent and no attach, so the caller must place the returned root itself.
   */
  public static AddPaymentMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddPaymentMethodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters;
    // the explicit addView does the attaching, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddPaymentMethodBinding bind(View rootView) {
    CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

    // id is assigned before each lookup, so after a failed lookup it still names the missing view.
    int id;
    // Each lookup breaks out of this block on null. Only the full success path reaches the return
    // inside it, so falling out of the block always means a view was missing.
    missingId: {
      // The app bar ID comes from another package's R class, so the included layout must carry
      // that exact ID for the lookup to succeed.
      id = com.calnovo.sdk.R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is wrapped only after its view is confirmed present. Any exception from
      // AppBarBinding.bind propagates directly rather than through the missingId path.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.billing_info_form_container;
      LinearLayout billingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoContainer == null) {
        break missingId;
      }

      id = R.id.billing_info_form_view_id;
      View billingInfoForm = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoForm == null) {
        break missingId;
      }
      BillingInfoFormBinding binding_billingInfoForm = BillingInfoFormBinding.bind(billingInfoForm);

      id = R.id.billing_info_rl;
      RelativeLayout billingInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoRow == null) {
        break missingId;
      }

      id = R.id.card_form_container;
      LinearLayout cardFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFormContainer == null) {
        break missingId;
      }

      id = R.id.card_form_view_id;
      View cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }
      CardFormBinding binding_cardForm = CardFormBinding.bind(cardForm);

      id = R.id.card_header_container;
      LinearLayout cardHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_rl;
      RelativeLayout creditCardRow = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRow == null) {
        break missingId;
      }

      id = R.id.main_content;
      CardView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.payment_info_footer;
      LinearLayout paymentInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoFooter == null) {
        break missingId;
      }

      id = R.id.paypal_form_container;
      LinearLayout paypalFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalFormContainer == null) {
        break missingId;
      }

      id = R.id.paypal_form_view_id;
      View paypalForm = ViewBindings.findChildViewById(rootView, id);
      if (paypalForm == null) {
        break missingId;
      }
      PaypalFormBinding binding_paypalForm = PaypalFormBinding.bind(paypalForm);

      id = R.id.paypal_header_container;
      RelativeLayout paypalHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalHeaderContainer == null) {
        break missingId;
      }

      id = R.id.paypal_rl;
      RelativeLayout paypalRow = ViewBindings.findChildViewById(rootView, id);
      if (paypalRow == null) {
        break missingId;
      }

      // This ID also comes from another package's R class. The search is scoped to rootView, so
      // the same ID elsewhere in the window does not interfere.
      id = com.facebook.login.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_cards;
      RadioButton radioCards = ViewBindings.findChildViewById(rootView, id);
      if (radioCards == null) {
        break missingId;
      }

      id = R.id.radio_paypal;
      RadioButton radioPaypal = ViewBindings.findChildViewById(rootView, id);
      if (radioPaypal == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_billing_title;
      TextView tvBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AddPaymentMethodBinding((CoordinatorLayout) rootView, mainLayout, binding_appBar,
          billingInfoContainer, binding_billingInfoForm, billingInfoRow, cardFormContainer,
          binding_cardForm, cardHeaderContainer, creditCardRow, mainContent, paymentInfoFooter,
          paypalFormContainer, binding_paypalForm, paypalHeaderContainer, paypalRow, progressBar,
          radioCards, radioPaypal, scrollView, tvBillingTitle, tvTitle);
    }
    // Reached only through break. getResourceName turns the numeric id into its package:type/name
    // form for the message, and throws itself if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
