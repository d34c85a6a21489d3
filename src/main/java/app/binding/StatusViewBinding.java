/*
 * Binds a status layout under a FrameLayout root: an error layout and its container, an
 * empty-state image, title, message and action button, and a retry button. bind resolves these
 * seven ids in that order and fails on the first one missing. ActivityIssueListBinding calls this
 * bind on the child it finds by error_view, so a missing id here also makes that outer bind throw.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class StatusViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout errorView;

  public final LinearLayout errorContainer;

  public final ImageView emptyStateViewImage;

  public final TextView emptyStateViewTitle;

  public final TextView emptyStateViewMessage;

  public final Button emptyStateViewCtaB;

  public final Button retryButton;

  private StatusViewBinding(FrameLayout rootView, LinearLayout errorView,
      LinearLayout errorContainer, ImageView emptyStateViewImage, TextView emptyStateViewTitle,
      TextView emptyStateViewMessage, Button emptyStateViewCtaB, Button retryButton) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.errorContainer = errorContainer;
    this.emptyStateViewImage = emptyStateViewImage;
    this.emptyStateViewTitle = emptyStateViewTitle;
    this.emptyStateViewMessage = emptyStateViewMessage;
    this.emptyStateViewCtaB = emptyStateViewCtaB;
    this.retryButton = retryButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StatusViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      // The lookup searches only the descendants of rootView. It therefore finds the inner
      // LinearLayout with id error_view even though the root passed in from
      // ActivityIssueListBinding was itself found under that same id.
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.empty_state_view_image;
      ImageView emptyStateViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewImage == null) {
        break missingId;
      }

      id = R.id.empty_state_view_title;
      TextView emptyStateViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewTitle == null) {
        break missingId;
      }

      id = R.id.empty_state_view_message;
      TextView emptyStateViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewMessage == null) {
        break missingId;
      }

      id = R.id.empty_state_view_cta_b;
      Button emptyStateViewCtaB = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewCtaB == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // All seven fields are non-null from here on. A root that is not a FrameLayout throws
      // ClassCastException at the cast.
      return new StatusViewBinding((FrameLayout) rootView, errorView, errorContainer,
          emptyStateViewImage, emptyStateViewTitle, emptyStateViewMessage, emptyStateViewCtaB,
          retryButton);
    }
    // id still holds the first lookup that returned null, so only one missing view is reported
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
