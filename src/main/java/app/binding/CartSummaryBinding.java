/*
 * Wraps a layout with a LinearLayout root and no child views bound by id, so bind does no lookups
 * and only casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CartSummaryBinding implements ViewBinding {
  private final LinearLayout rootView;

  private CartSummaryBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CartSummaryBinding bind(View rootView) {
    return new CartSummaryBinding((LinearLayout) rootView);
  }
}
