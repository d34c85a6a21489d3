/*
 * Binds the search results layout under a RelativeLayout root, also exposed as container. It holds
 * a RecyclerView for results, a ViewStub for an empty-results state and an error status view
 * wrapped in StatusViewBinding. bind looks them up in that order and throws naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class SearchResultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView resultsList;

  public final RelativeLayout container;

  /**
   * Kept as a raw ViewStub, not a binding, so the caller inflates it and binds what it produces.
   * Once inflated, the stub leaves the hierarchy, and this field still points to the detached
   * stub.
   */
  public final ViewStub emptySearchStub;

  public final StatusViewBinding errorView;

  private SearchResultBinding(RelativeLayout rootView, RecyclerView resultsList,
      RelativeLayout container, ViewStub emptySearchStub, StatusViewBinding errorView) {
    this.rootView = rootView;
    this.resultsList = resultsList;
    this.container = container;
    this.emptySearchStub = emptySearchStub;
    this.errorView = errorView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Lookups are scoped to rootView, so reusing the recycler_view ID in other layouts does not
      // collide.
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // The root is cast between lookups, so a non-RelativeLayout root fails only after the list
      // has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.viewstub_emtpy_search_search_result;
      ViewStub emptySearchStub = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchStub == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view_search_result;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      StatusViewBinding binding_errorView = StatusViewBinding.bind(errorView);

      return new SearchResultBinding((RelativeLayout) rootView, resultsList, container,
          emptySearchStub, binding_errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
