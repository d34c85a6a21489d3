/*
 * Gives typed access to the six text fields of the billing form. bind checks the ids in order
 * under the given root: first name, last name, address, city, province, country. It builds the
 * binding only if all six are found. There is no inflate method, so the view must already exist,
 * and its root is cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class BillingInfoFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etFirstName;

  public final EditText etLastName;

  public final EditText etAddress;

  public final EditText etCity;

  public final EditText etProvince;

  public final EditText etCountry;

  private BillingInfoFormBinding(LinearLayout rootView, EditText etFirstName, EditText etLastName,
      EditText etAddress, EditText etCity, EditText etProvince, EditText etCountry) {
    this.rootView = rootView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etProvince = etProvince;
    this.etCountry = etCountry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BillingInfoFormBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that field's id. A form missing
    // only et_city therefore reports et_city, even though the three fields before it were found.
    missingId: {
      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_province;
      EditText etProvince = ViewBindings.findChildViewById(rootView, id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      return new BillingInfoFormBinding((LinearLayout) rootView, etFirstName, etLastName, etAddress,
          etCity, etProvince, etCountry);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
