/*
 * Binds a form with a single email EditText under a LinearLayout root. bind fails with a
 * NullPointerException naming the field's id if that field is absent.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class PaypalFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etPaypalEmail;

  private PaypalFormBinding(LinearLayout rootView, EditText etPaypalEmail) {
    this.rootView = rootView;
    this.etPaypalEmail = etPaypalEmail;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaypalFormBinding bind(View rootView) {
    int id;
    missingId: {
      // The labelled block holds only one lookup but keeps the same break-to-error shape, so the
      // failure is reported by the shared code after the block.
      id = R.id.et_paypal_email;
      EditText etPaypalEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPaypalEmail == null) {
        break missingId;
      }

      return new PaypalFormBinding((LinearLayout) rootView, etPaypalEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
