/*
 * Holds the search screen's fragment host frame and a status view wrapped in StatusViewBinding,
 * both under a FrameLayout root. inflate creates the layout unattached and attaches it on request.
 * bind resolves both views or throws naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class SearchContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout searchFragmentContainer;

  /**
   * Binding over the view found under the empty-view ID; its inner views are reached through this
   * object.
   */
  public final StatusViewBinding emptyView;

  private SearchContainerBinding(FrameLayout rootView, FrameLayout searchFragmentContainer,
      StatusViewBinding emptyView) {
    this.rootView = rootView;
    this.searchFragmentContainer = searchFragmentContainer;
    this.emptyView = emptyView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.search_fragment_container;
      FrameLayout searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_view;
      // Found as a plain View because only StatusViewBinding.bind needs its concrete type.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      StatusViewBinding binding_emptyView = StatusViewBinding.bind(emptyView);

      // The root is cast to FrameLayout only after both lookups succeed.
      return new SearchContainerBinding((FrameLayout) rootView, searchFragmentContainer,
          binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
