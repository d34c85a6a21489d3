/*
 * Binds the purchase confirmation screen, a CoordinatorLayout with an app bar, a cart summary, a
 * payment summary card and two CardViews that may be absent. The first three are included layouts,
 * each wrapped in its own binding. bind checks these three and fails on the first missing one. The
 * two cards are looked up without checks and stored as null when missing. Both inflate overloads
 * end in bind, and the one-argument form uses no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovo.sdk.R;
import appbar.AppBarBinding;

public final class PurchaseConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * Null when the layout in use lacks details_card_view, because bind stores the lookup result
   * unchecked; llConfirmFooter below works the same way.
   */
  @Nullable
  public final CardView detailsCardView;

  @Nullable
  public final CardView llConfirmFooter;

  @NonNull
  public final CartSummaryBinding purchaseCartSummaryViewId;

  @NonNull
  public final PaymentSummaryCardBinding purchasePaymentSummaryViewId;

  private PurchaseConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarBinding appBar,
      @Nullable CardView detailsCardView, @Nullable CardView llConfirmFooter,
      @NonNull CartSummaryBinding purchaseCartSummaryViewId,
      @NonNull PaymentSummaryCardBinding purchasePaymentSummaryViewId) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.appBar = appBar;
    this.detailsCardView = detailsCardView;
    this.llConfirmFooter = llConfirmFooter;
    this.purchaseCartSummaryViewId = purchaseCartSummaryViewId;
    this.purchasePaymentSummaryViewId = purchasePaymentSummaryViewId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.audiencemedia.app1095.R.layout.activity_purchase_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root of another type throws ClassCastException before any
      // lookup.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // Optional lookups do not set id, so id still holds the app bar's id until the next required
      // lookup reassigns it.
      CardView detailsCardView = ViewBindings.findChildViewById(rootView, com.audiencemedia.app1095.R.id.details_card_view);

      CardView llConfirmFooter = ViewBindings.findChildViewById(rootView, com.audiencemedia.app1095.R.id.ll_confirm_footer);

      id = com.audiencemedia.app1095.R.id.purchase_cart_summary_view_id;
      View purchaseCartSummaryViewId = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCartSummaryViewId == null) {
        break missingId;
      }
      // A missing view inside the cart summary include throws from CartSummaryBinding.bind before
      // the payment summary is checked.
      CartSummaryBinding binding_purchaseCartSummaryViewId = CartSummaryBinding.bind(purchaseCartSummaryViewId);

      id = com.audiencemedia.app1095.R.id.purchase_payment_summary_view_id;
      View purchasePaymentSummaryViewId = ViewBindings.findChildViewById(rootView, id);
      if (purchasePaymentSummaryViewId == null) {
        break missingId;
      }
      PaymentSummaryCardBinding binding_purchasePaymentSummaryViewId = PaymentSummaryCardBinding.bind(purchasePaymentSummaryViewId);

      return new PurchaseConfirmationBinding((CoordinatorLayout) rootView, coordinatorLayout,
          binding_appBar, detailsCardView, llConfirmFooter, binding_purchaseCartSummaryViewId,
          binding_purchasePaymentSummaryViewId);
    }
    // Example: if the payment summary include is missing, id equals
    // R.id.purchase_payment_summary_view_id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
