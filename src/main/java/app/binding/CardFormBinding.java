/*
 * Binds the card form's two text fields, holder and number, under an existing LinearLayout root.
 * bind looks them up in that order and stops at the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class CardFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etCardHolder;

  public final EditText etCardNumber;

  private CardFormBinding(LinearLayout rootView, EditText etCardHolder, EditText etCardNumber) {
    this.rootView = rootView;
    this.etCardHolder = etCardHolder;
    this.etCardNumber = etCardNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_card_holder;
      EditText etCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (etCardHolder == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. Otherwise control falls through to the exception
      // below, which names the first missing id. A non-LinearLayout root throws ClassCastException
      // here.
      return new CardFormBinding((LinearLayout) rootView, etCardHolder, etCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
