/*
 * Wraps an already inflated card of placeholder shapes and gives typed access to its five child
 * views. There is no inflate method, so callers pass a root they inflated themselves. bind looks
 * up each child by id below that root, casts the root to MaterialCardView, and either returns a
 * fully populated binding or throws when any child is absent. The fields are final, so a binding
 * never points at different views later.
 */
package app.binding;

import android.view.View;

import com.audiencemedia.app1095.R;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticlePlaceholderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View articleExcerptPlaceholder;

  @NonNull
  public final View articleHeaderPlaceholder;

  @NonNull
  public final View articleTimePlaceholder;

  @NonNull
  public final View articleTitlePlaceholder;

  @NonNull
  public final View storyImage;

  private ArticlePlaceholderBinding(@NonNull MaterialCardView rootView,
      @NonNull View articleExcerptPlaceholder, @NonNull View articleHeaderPlaceholder,
      @NonNull View articleTimePlaceholder, @NonNull View articleTitlePlaceholder,
      @NonNull View storyImage) {
    this.rootView = rootView;
    this.articleExcerptPlaceholder = articleExcerptPlaceholder;
    this.articleHeaderPlaceholder = articleHeaderPlaceholder;
    this.articleTimePlaceholder = articleTimePlaceholder;
    this.articleTitlePlaceholder = articleTitlePlaceholder;
    this.storyImage = storyImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePlaceholderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    // Lookups run in field order, so the first missing id is the one reported.
    missingId: {
      id = R.id.article_excerpt_placeholder;
      View articleExcerptPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (articleExcerptPlaceholder == null) {
        break missingId;
      }

      id = R.id.article_header_placeholder;
      View articleHeaderPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderPlaceholder == null) {
        break missingId;
      }

      id = R.id.article_time_placeholder;
      View articleTimePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (articleTimePlaceholder == null) {
        break missingId;
      }

      id = R.id.article_title_placeholder;
      View articleTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (articleTitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.story_image;
      View storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a MaterialCardView throws
      // ClassCastException instead of the NullPointerException below.
      return new ArticlePlaceholderBinding((MaterialCardView) rootView, articleExcerptPlaceholder,
          articleHeaderPlaceholder, articleTimePlaceholder, articleTitlePlaceholder, storyImage);
    }
    // getResourceName gives the id in package:type/entry form. For example, a missing story image
    // makes the message end in <package>:id/story_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
