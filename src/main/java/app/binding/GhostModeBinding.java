/*
 * Binds a shimmer loading skeleton whose root is a ShimmerLayout, with no inflate method. bind
 * requires only two child views, issue name and magazine description, and throws if either is
 * absent. The five other children are looked up without checks and stored as null when the layout
 * in use lacks them. The root is stored twice, as rootView and as shimmerLayout, so callers can
 * reach the shimmer through either field.
 */
package app.binding;

import android.view.View;

import com.audiencemedia.app1095.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class GhostModeBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @Nullable
  public final View categoryGhostMode;

  @Nullable
  public final View isssueCategoryGhostMode;

  @NonNull
  public final View issueNameGhostMode;

  @Nullable
  public final View issuePublicationNameGhostMode;

  @Nullable
  public final View issueTitleGhostMode;

  @NonNull
  public final View magazineDescriptionGhostMode;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @Nullable
  public final View moreInfoGhostMode;

  private GhostModeBinding(@NonNull ShimmerLayout rootView, @Nullable View categoryGhostMode,
      @Nullable View isssueCategoryGhostMode, @NonNull View issueNameGhostMode,
      @Nullable View issuePublicationNameGhostMode, @Nullable View issueTitleGhostMode,
      @NonNull View magazineDescriptionGhostMode, @NonNull ShimmerLayout shimmerLayout,
      @Nullable View moreInfoGhostMode) {
    this.rootView = rootView;
    this.categoryGhostMode = categoryGhostMode;
    this.isssueCategoryGhostMode = isssueCategoryGhostMode;
    this.issueNameGhostMode = issueNameGhostMode;
    this.issuePublicationNameGhostMode = issuePublicationNameGhostMode;
    this.issueTitleGhostMode = issueTitleGhostMode;
    this.magazineDescriptionGhostMode = magazineDescriptionGhostMode;
    this.shimmerLayout = shimmerLayout;
    this.moreInfoGhostMode = moreInfoGhostMode;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GhostModeBinding bind(@NonNull View rootView) {
    // Only the required lookups assign id, so after a break it names one of the two required
    // views, never an optional one.
    int id;
    missingId: {
      // Optional lookups pass the id directly and skip the null check, so a missing view simply
      // becomes a null field.
      View categoryGhostMode = ViewBindings.findChildViewById(rootView, R.id.category_ghost_mode);

      View isssueCategoryGhostMode = ViewBindings.findChildViewById(rootView, R.id.isssue_category_ghost_mode);

      id = R.id.issue_name_ghost_mode;
      View issueNameGhostMode = ViewBindings.findChildViewById(rootView, id);
      if (issueNameGhostMode == null) {
        break missingId;
      }

      View issuePublicationNameGhostMode = ViewBindings.findChildViewById(rootView, R.id.issue_publication_name_ghost_mode);

      View issueTitleGhostMode = ViewBindings.findChildViewById(rootView, R.id.issue_title_ghost_mode);

      id = R.id.magazine_description_ghost_mode;
      View magazineDescriptionGhostMode = ViewBindings.findChildViewById(rootView, id);
      if (magazineDescriptionGhostMode == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      View moreInfoGhostMode = ViewBindings.findChildViewById(rootView, R.id.more_info_ghost_mode);

      return new GhostModeBinding((ShimmerLayout) rootView, categoryGhostMode,
          isssueCategoryGhostMode, issueNameGhostMode, issuePublicationNameGhostMode,
          issueTitleGhostMode, magazineDescriptionGhostMode, shimmerLayout, moreInfoGhostMode);
    }
    // For example, if magazine_description_ghost_mode is missing, id holds that id and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
