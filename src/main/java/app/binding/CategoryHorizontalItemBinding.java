/*
 * Exposes the icon and name views of a horizontal category row plus its LinearLayout root. Only
 * the three-argument inflate exists, so callers always supply the parent and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class CategoryHorizontalItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView categoryIcon;

  /**
   * The root itself under a second name; bind assigns it by cast, not by lookup.
   */
  public final LinearLayout container;

  public final TextView categoryName;

  private CategoryHorizontalItemBinding(LinearLayout rootView, ImageView categoryIcon,
      LinearLayout container, TextView categoryName) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.container = container;
    this.categoryName = categoryName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CategoryHorizontalItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_recycler_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryHorizontalItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_category;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      // The cast comes only after the icon lookup succeeds. A missing icon is therefore reported
      // by ID before a non-LinearLayout root could raise ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_category;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      return new CategoryHorizontalItemBinding((LinearLayout) rootView, categoryIcon, container,
          categoryName);
    }
    // id holds whichever lookup failed. For example, it is tv_category when the icon was found but
    // the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
