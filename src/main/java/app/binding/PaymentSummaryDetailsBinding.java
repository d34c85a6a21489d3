/*
 * Binds the payment summary rows: a payment-type title, a second row with its label, value and
 * LinearLayout container, a card-number label and value, and the address, city, province and
 * country values. bind resolves the ten ids in declaration order under a LinearLayout root and
 * builds the binding only if all are present. PaymentSummaryViewBinding uses this for its details
 * child, so a missing id here also fails that outer bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class PaymentSummaryDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView paymentTypeTitle;

  public final TextView secondRowLabel;

  public final TextView secondRowValue;

  public final LinearLayout secondRow;

  public final TextView cardNumberLabel;

  public final TextView cardNumberValue;

  public final TextView addressValue;

  public final TextView cityValue;

  public final TextView provinceValue;

  public final TextView countryValue;

  private PaymentSummaryDetailsBinding(LinearLayout rootView, TextView paymentTypeTitle,
      TextView secondRowLabel, TextView secondRowValue, LinearLayout secondRow,
      TextView cardNumberLabel, TextView cardNumberValue, TextView addressValue, TextView cityValue,
      TextView provinceValue, TextView countryValue) {
    this.rootView = rootView;
    this.paymentTypeTitle = paymentTypeTitle;
    this.secondRowLabel = secondRowLabel;
    this.secondRowValue = secondRowValue;
    this.secondRow = secondRow;
    this.cardNumberLabel = cardNumberLabel;
    this.cardNumberValue = cardNumberValue;
    this.addressValue = addressValue;
    this.cityValue = cityValue;
    this.provinceValue = provinceValue;
    this.countryValue = countryValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentSummaryDetailsBinding bind(View rootView) {
    // id is declared outside the labelled block so the code after the block can still read which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.payment_type_title;
      TextView paymentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeTitle == null) {
        break missingId;
      }

      id = R.id.second_row_label;
      TextView secondRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLabel == null) {
        break missingId;
      }

      id = R.id.second_row_value;
      TextView secondRowValue = ViewBindings.findChildViewById(rootView, id);
      if (secondRowValue == null) {
        break missingId;
      }

      // The row container is looked up after its own label and value. Order only decides which id
      // is reported when several are missing. If both second_row and card_number_label are absent,
      // second_row is reported.
      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.card_number_label;
      TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.card_number_value;
      TextView cardNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberValue == null) {
        break missingId;
      }

      id = R.id.address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.city_value;
      TextView cityValue = ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = R.id.province_value;
      TextView provinceValue = ViewBindings.findChildViewById(rootView, id);
      if (provinceValue == null) {
        break missingId;
      }

      id = R.id.country_value;
      TextView countryValue = ViewBindings.findChildViewById(rootView, id);
      if (countryValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two TextView arguments would still compile but would assign the wrong views to
      // the fields.
      return new PaymentSummaryDetailsBinding((LinearLayout) rootView, paymentTypeTitle,
          secondRowLabel, secondRowValue, secondRow, cardNumberLabel, cardNumberValue, addressValue,
          cityValue, provinceValue, countryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
