/*
 * Binds the block for adding a payment method. Under a FrameLayout root, bind requires an inner
 * LinearLayout container and the add button, looked up in that order. There is no inflate, so the
 * view must already exist. The first missing id ends binding with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class PaymentMethodCallToActionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout paymentMethodCallToActionRoot;

  public final Button addPaymentMethodButton;

  private PaymentMethodCallToActionBinding(FrameLayout rootView,
      LinearLayout paymentMethodCallToActionRoot, Button addPaymentMethodButton) {
    this.rootView = rootView;
    this.paymentMethodCallToActionRoot = paymentMethodCallToActionRoot;
    this.addPaymentMethodButton = addPaymentMethodButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaymentMethodCallToActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.payment_method_call_to_action_root;
      // The lookup searches only the descendants of rootView, so this container has to be a child
      // of the frame, not the frame itself.
      LinearLayout paymentMethodCallToActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCallToActionRoot == null) {
        break missingId;
      }

      id = R.id.add_payment_method_button;
      Button addPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodButton == null) {
        break missingId;
      }

      return new PaymentMethodCallToActionBinding((FrameLayout) rootView,
          paymentMethodCallToActionRoot, addPaymentMethodButton);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
