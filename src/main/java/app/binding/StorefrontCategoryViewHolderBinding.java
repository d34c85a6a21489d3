/*
 * Wraps a category row under a LinearLayout root whose only bound child is a RecyclerView. inflate
 * builds the row unattached, attaches it when asked and passes the root to bind. bind finds the
 * list or throws naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class StorefrontCategoryViewHolderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by the shared recycler_view ID, but the search is limited to this row's root, so each
   * row's binding gets its own list.
   */
  public final RecyclerView recyclerView;

  private StorefrontCategoryViewHolderBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StorefrontCategoryViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.storefront_category_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StorefrontCategoryViewHolderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the list is found.
      return new StorefrontCategoryViewHolderBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
