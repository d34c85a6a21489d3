package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class CartSummaryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvCartItem;

  public final TextView tvCartTotal;

  private CartSummaryBinding(LinearLayout rootView, TextView tvCartItem, TextView tvCartTotal) {
    this.rootView = rootView;
    this.tvCartItem = tvCartItem;
    this.tvCartTotal = tvCartTotal;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CartSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cart_item;
      TextView tvCartItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItem == null) {
        break missingId;
      }

      id = R.id.tv_cart_total;
      TextView tvCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotal == null) {
        break missingId;
      }

      return new CartSummaryBinding((LinearLayout) rootView, tvCartItem, tvCartTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
