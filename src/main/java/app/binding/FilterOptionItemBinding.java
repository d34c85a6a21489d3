/*
 * Binds one row of a filter option list. inflate creates the item layout for the given parent, and
 * bind finds its single name TextView, throwing a NullPointerException that names the id if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class FilterOptionItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvName;

  private FilterOptionItemBinding(LinearLayout rootView, TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterOptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params be resolved for that
    // container. Adding the view afterwards keeps bind working on the row rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterOptionItemBinding bind(View rootView) {
    int id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FilterOptionItemBinding((LinearLayout) rootView, tvName);
  }
}
