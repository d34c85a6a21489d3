package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class IssueCheckableLayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView checkMark;

  private IssueCheckableLayerBinding(FrameLayout rootView, ImageView checkMark) {
    this.rootView = rootView;
    this.checkMark = checkMark;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IssueCheckableLayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      return new IssueCheckableLayerBinding((FrameLayout) rootView, checkMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
