/*
 * Binds the payment summary screen: a CoordinatorLayout holding an app bar, an error status view,
 * a payment method call to action, a summary view and a progress bar. Four of these are included
 * layouts, each wrapped in its own binding by calling that binding's bind on the found view.
 * inflate(inflater) inflates without a parent, and the three-argument form can attach to one. Both
 * end in bind, which returns the binding only when all five children are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovo.sdk.R;
import appbar.AppBarBinding;

public final class PaymentSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView: bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final StatusViewBinding errorViewId;

  @NonNull
  public final PaymentMethodCallToActionBinding paymentMethodCallToActionId;

  @NonNull
  public final PaymentSummaryViewBinding paymentSummaryViewId;

  @NonNull
  public final ProgressBar progressBar;

  private PaymentSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarBinding appBar,
      @NonNull StatusViewBinding errorViewId,
      @NonNull PaymentMethodCallToActionBinding paymentMethodCallToActionId,
      @NonNull PaymentSummaryViewBinding paymentSummaryViewId, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.appBar = appBar;
    this.errorViewId = errorViewId;
    this.paymentMethodCallToActionId = paymentMethodCallToActionId;
    this.paymentSummaryViewId = paymentSummaryViewId;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no parent layout parameters and is
   * never attached.
   */
  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with the app's R class because the unqualified R imported in this
    // file is a different generated class.
    View root = inflater.inflate(com.audiencemedia.app1095.R.layout.activity_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    // After a break, id holds the id being looked up, which is the one named in the thrown
    // message.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // lookup.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // This id comes from the unqualified imported R, while the other children use qualified R
      // classes. Each lookup matches whatever integer the named R field holds.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Each child binding is created as soon as its include is found. A missing view inside an
      // include therefore throws from that binding's bind before later children here are checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = com.audiencemedia.app1095.R.id.error_view_id;
      View errorViewId = ViewBindings.findChildViewById(rootView, id);
      if (errorViewId == null) {
        break missingId;
      }
      StatusViewBinding binding_errorViewId = StatusViewBinding.bind(errorViewId);

      id = com.audiencemedia.app1095.R.id.payment_method_call_to_action_id;
      View paymentMethodCallToActionId = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCallToActionId == null) {
        break missingId;
      }
      PaymentMethodCallToActionBinding binding_paymentMethodCallToActionId = PaymentMethodCallToActionBinding.bind(paymentMethodCallToActionId);

      id = com.audiencemedia.app1095.R.id.payment_summary_view_id;
      View paymentSummaryViewId = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryViewId == null) {
        break missingId;
      }
      PaymentSummaryViewBinding binding_paymentSummaryViewId = PaymentSummaryViewBinding.bind(paymentSummaryViewId);

      // If this last lookup fails, the four included bindings were already created but are
      // discarded by the throw.
      id = com.facebook.login.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PaymentSummaryBinding((CoordinatorLayout) rootView, coordinatorLayout,
          binding_appBar, binding_errorViewId, binding_paymentMethodCallToActionId,
          binding_paymentSummaryViewId, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
