/*
 * Binds a ConstraintLayout holding a button, a progress bar and a coupon-added icon. bind looks up
 * the icon, the button and the progress bar in that order. It stops at the first absent view,
 * putting its resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class CouponLoadingButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * All three are plain views; nothing in this class toggles which of them is shown.
   */
  public final ImageView couponAddedIcon;

  public final Button loadingButton;

  public final ProgressBar progressBar;

  private CouponLoadingButtonBinding(ConstraintLayout rootView, ImageView couponAddedIcon,
      Button loadingButton, ProgressBar progressBar) {
    this.rootView = rootView;
    this.couponAddedIcon = couponAddedIcon;
    this.loadingButton = loadingButton;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CouponLoadingButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponLoadingButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_added_icon;
      ImageView couponAddedIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponAddedIcon == null) {
        break missingId;
      }

      id = R.id.coupon_loading_button;
      Button loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      // The field name differs from the layout ID it is found by. Only the ID matters for lookup,
      // so renaming the field leaves the layout untouched.
      id = R.id.loading_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A wrong root type therefore throws
      // ClassCastException rather than a missing-view error.
      return new CouponLoadingButtonBinding((ConstraintLayout) rootView, couponAddedIcon,
          loadingButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
