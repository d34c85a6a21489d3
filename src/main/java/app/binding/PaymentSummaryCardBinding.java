package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class PaymentSummaryCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvPaymentMethod;

  public final TextView tvPaymentDetails;

  private PaymentSummaryCardBinding(LinearLayout rootView, TextView tvPaymentMethod,
      TextView tvPaymentDetails) {
    this.rootView = rootView;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentDetails = tvPaymentDetails;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentSummaryCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_details;
      TextView tvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      return new PaymentSummaryCardBinding((LinearLayout) rootView, tvPaymentMethod,
          tvPaymentDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
