/*
 * Gives typed access to a LinearLayout holding a LoginButton and a MaterialButton. inflate creates
 * the layout without attaching it, adds it to the parent only when asked, then passes it to bind.
 * bind looks up both children by id and throws if either is missing. The binding holds the views
 * and no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.audiencemedia.app1095.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FacebookButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final MaterialButton authButton;

  private FacebookButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LoginButton facebookLoginButton, @NonNull MaterialButton authButton) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
    this.authButton = authButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_facebook_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookButtonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the error path can name it.
    int id;
    missingId: {
      id = R.id.fb_login_button_from_fb_framework;
      // findChildViewById searches the root's descendants, not the root itself. The result takes
      // the LoginButton type by generic inference, so a view of another type under this id fails
      // with ClassCastException.
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.view_auth_button_b;
      MaterialButton authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      return new FacebookButtonBinding((LinearLayout) rootView, facebookLoginButton, authButton);
    }
    // Reached only through a break. For example, if view_auth_button_b is absent, id still holds
    // that id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
