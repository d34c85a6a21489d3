/*
 * Wraps an AppBarLayout and the CalnovoToolbar inside it. Only bind is offered, so it attaches to
 * an app bar already inflated by other code. A missing toolbar id throws NullPointerException
 * naming the resource, and a root that is not an AppBarLayout fails the cast.
 */
package appbar;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;
import com.calnovo.core.presentation.view.CalnovoToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final CalnovoToolbar toolbar;

  private AppBarBinding(AppBarLayout rootView, CalnovoToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static AppBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      CalnovoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new AppBarBinding((AppBarLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
