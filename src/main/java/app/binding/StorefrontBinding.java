/*
 * Holds typed references to the storefront layout's views: a FrameLayout root, its
 * SwipeRefreshLayout, its RecyclerView and an included status view wrapped in its own
 * StatusViewBinding. inflate creates the layout and hands its root to bind. bind looks each
 * required child up by id and builds the binding only when all are found. Otherwise it throws,
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class StorefrontBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Built by StatusViewBinding.bind from the view found under error_layout, so the included status
   * layout's children are reached through this nested binding.
   */
  public final StatusViewBinding errorLayout;

  private StorefrontBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefreshLayout,
      RecyclerView recyclerView, StatusViewBinding errorLayout) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.errorLayout = errorLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StorefrontBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so bind always receives the layout's own
    // FrameLayout and not the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_storefront, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StorefrontBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the missing
    // view, and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      StatusViewBinding binding_errorLayout = StatusViewBinding.bind(errorLayout);

      // Throws ClassCastException if the view passed in is not a FrameLayout.
      return new StorefrontBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView,
          binding_errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
