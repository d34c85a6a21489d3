/*
 * Binds a cancel and a save button found below a given root, plus an optional LinearLayout
 * container. There is no inflate method, so callers pass a root they already inflated. The root is
 * kept as a plain View with no cast, and only the two buttons are required.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.audiencemedia.app1095.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnSave;

  /**
   * Null when the root's layout has no payment_buttons view, since bind does not check this
   * lookup.
   */
  @Nullable
  public final LinearLayout paymentButtons;

  private PaymentButtonsBinding(@NonNull View rootView, @NonNull View btnCancel,
      @NonNull View btnSave, @Nullable LinearLayout paymentButtons) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.paymentButtons = paymentButtons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentButtonsBinding bind(@NonNull View rootView) {
    // Set only before the two required lookups, so the error names btn_cancel or btn_save.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      View btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      LinearLayout paymentButtons = ViewBindings.findChildViewById(rootView, R.id.payment_buttons);

      // rootView is stored as given, so any View type is accepted as the root.
      return new PaymentButtonsBinding(rootView, btnCancel, btnSave, paymentButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
