/*
 * Wraps the authentication layout: a ConstraintLayout root, exposed both by getRoot and as
 * container, plus one FrameLayout that hosts fragments. inflate builds the layout and hands it to
 * bind, which throws naming the missing ID if the frame is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class AuthenticationActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  /**
   * Its ID comes from another package's R class, so the layout must use that ID for bind to find
   * this frame beneath the root.
   */
  public final FrameLayout fragmentContainer;

  private AuthenticationActivityBinding(ConstraintLayout rootView, ConstraintLayout container,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AuthenticationActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AuthenticationActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the optional parent only supplies layout parameters; attaching
    // happens through addView.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthenticationActivityBinding bind(View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = com.zendesk.sdk.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new AuthenticationActivityBinding((ConstraintLayout) rootView, container,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
