/*
 * Wraps a payment summary card layout whose root is a LinearLayout with no children bound by id.
 * bind does no lookups and only casts, throwing ClassCastException for any other view type.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PaymentSummaryCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  private PaymentSummaryCardBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentSummaryCardBinding bind(View rootView) {
    return new PaymentSummaryCardBinding((LinearLayout) rootView);
  }
}
