/*
 * Wraps a LinearLayout dialog layout that pairs a header view with a FragmentContainerView into
 * which a fragment can be placed. Callers either inflate the layout here or pass an existing root
 * to bind. Both routes end in bind, which finds the two children by id, casts the root, and
 * returns the binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;
import com.calnovo.app.base.presentation.viewgroup.CalnovoBottomSheetHeader;

public final class FilterIssuesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView filterFragmentContainerView;

  @NonNull
  public final CalnovoBottomSheetHeader zbshHeader;

  private FilterIssuesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView filterFragmentContainerView,
      @NonNull CalnovoBottomSheetHeader zbshHeader) {
    this.rootView = rootView;
    this.filterFragmentContainerView = filterFragmentContainerView;
    this.zbshHeader = zbshHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterIssuesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout parameters. Attaching happens
    // on the next lines, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.filter_issues_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterIssuesDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.filter_fragment_container_view;
      FragmentContainerView filterFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (filterFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.zbsh_header;
      CalnovoBottomSheetHeader zbshHeader = ViewBindings.findChildViewById(rootView, id);
      if (zbshHeader == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FilterIssuesDialogBinding((LinearLayout) rootView, filterFragmentContainerView,
          zbshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
