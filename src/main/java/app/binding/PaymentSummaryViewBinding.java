/*
 * Binds a payment summary under a FrameLayout root: an inner LinearLayout, a details child bound
 * through PaymentSummaryDetailsBinding, and edit and delete buttons. The lookups run in that
 * order. A details layout missing one of its own ids therefore throws from the nested bind before
 * the buttons are checked.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class PaymentSummaryViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout paymentSummaryRoot;

  public final PaymentSummaryDetailsBinding details;

  public final Button editButton;

  public final Button deleteButton;

  private PaymentSummaryViewBinding(FrameLayout rootView, LinearLayout paymentSummaryRoot,
      PaymentSummaryDetailsBinding details, Button editButton, Button deleteButton) {
    this.rootView = rootView;
    this.paymentSummaryRoot = paymentSummaryRoot;
    this.details = details;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaymentSummaryViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.payment_summary_root;
      LinearLayout paymentSummaryRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryRoot == null) {
        break missingId;
      }

      id = R.id.details;
      // Found as a plain View because only its children need typed access.
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The nested bind checks all ten detail ids and throws its own NullPointerException, naming
      // the inner id, if any one is absent.
      PaymentSummaryDetailsBinding binding_details = PaymentSummaryDetailsBinding.bind(details);

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new PaymentSummaryViewBinding((FrameLayout) rootView, paymentSummaryRoot,
          binding_details, editButton, deleteButton);
    }
    // Only reached for ids looked up directly here. Failures inside the details child are reported
    // by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
