/*
 * Holds typed references to the views of the issue-list layout. inflate builds the layout and
 * passes it to bind, which looks up each required child by id in turn and wraps the included app
 * bar and status view in their own bindings. The root must be a LinearLayout and every id must be
 * present. The first missing id stops binding and is reported by its resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;
import appbar.AppBarBinding;

public final class ActivityIssueListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding toolbarIssueListId;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final StatusViewBinding errorView;

  private ActivityIssueListBinding(LinearLayout rootView, AppBarBinding toolbarIssueListId,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, StatusViewBinding errorView) {
    this.rootView = rootView;
    this.toolbarIssueListId = toolbarIssueListId;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityIssueListBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back detached and its XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityIssueListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards. This way bind gets the
    // layout's own root rather than the parent that attaching would return. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIssueListBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks to one shared error path below, and id still holds the id that
    // returned null.
    missingId: {
      id = R.id.toolbar_issue_list_id;
      View toolbarIssueListId = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIssueListId == null) {
        break missingId;
      }
      // A nested bind can throw its own NullPointerException before the later ids here are
      // checked.
      AppBarBinding binding_toolbarIssueListId = AppBarBinding.bind(toolbarIssueListId);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      StatusViewBinding binding_errorView = StatusViewBinding.bind(errorView);

      return new ActivityIssueListBinding((LinearLayout) rootView, binding_toolbarIssueListId,
          swipeRefresh, recyclerView, binding_errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
