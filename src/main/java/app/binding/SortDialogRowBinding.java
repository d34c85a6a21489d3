/*
 * Binds one row of a sort dialog. inflate builds the row for a parent, and bind finds its title
 * TextView and its selector. The selector is typed as CompoundButton, so any checkable widget such
 * as a RadioButton or CheckBox under that id fits, and its checked state is reachable through that
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class SortDialogRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView sortTitle;

  public final CompoundButton sortSelector;

  private SortDialogRowBinding(LinearLayout rootView, TextView sortTitle,
      CompoundButton sortSelector) {
    this.rootView = rootView;
    this.sortTitle = sortTitle;
    this.sortSelector = sortSelector;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SortDialogRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added afterwards, so the returned binding always wraps the
    // row, never the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sort_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SortDialogRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.sort_selector;
      CompoundButton sortSelector = ViewBindings.findChildViewById(rootView, id);
      if (sortSelector == null) {
        break missingId;
      }

      return new SortDialogRowBinding((LinearLayout) rootView, sortTitle, sortSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
