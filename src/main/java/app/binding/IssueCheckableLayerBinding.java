/*
 * Wraps a layout with a FrameLayout root and no children bound by id. bind only casts the given
 * view, and a view of any other type throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class IssueCheckableLayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  private IssueCheckableLayerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IssueCheckableLayerBinding bind(View rootView) {
    return new IssueCheckableLayerBinding((FrameLayout) rootView);
  }
}
