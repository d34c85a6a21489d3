/*
 * Groups four article placeholders inside a ConstraintLayout, each wrapped in its own
 * ArticlePlaceholderBinding. There is no inflate method, so callers pass an already inflated root
 * to bind. bind finds and wraps each slot, or throws naming the first missing ID.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class ExploreArticlesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Fields are declared first, fourth, second, third, and the constructor and bind keep that same
   * order.
   */
  public final ArticlePlaceholderBinding firstExploreArticle;

  public final ArticlePlaceholderBinding fourthExploreArticle;

  public final ArticlePlaceholderBinding secondExploreArticle;

  public final ArticlePlaceholderBinding thirdExploreArticle;

  /**
   * All four parameters share one type. A swapped argument in bind would still compile and
   * silently attach one placeholder to another's field.
   */
  private ExploreArticlesBinding(ConstraintLayout rootView,
      ArticlePlaceholderBinding firstExploreArticle,
      ArticlePlaceholderBinding fourthExploreArticle,
      ArticlePlaceholderBinding secondExploreArticle,
      ArticlePlaceholderBinding thirdExploreArticle) {
    this.rootView = rootView;
    this.firstExploreArticle = firstExploreArticle;
    this.fourthExploreArticle = fourthExploreArticle;
    this.secondExploreArticle = secondExploreArticle;
    this.thirdExploreArticle = thirdExploreArticle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExploreArticlesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_explore_article;
      // Each placeholder is found as a plain View and wrapped right after its null check. If the
      // second slot is missing, first and fourth are already wrapped, but nothing is returned, so
      // those partial bindings are discarded.
      View firstExploreArticle = ViewBindings.findChildViewById(rootView, id);
      if (firstExploreArticle == null) {
        break missingId;
      }
      ArticlePlaceholderBinding binding_firstExploreArticle = ArticlePlaceholderBinding.bind(firstExploreArticle);

      id = R.id.fourth_explore_article;
      View fourthExploreArticle = ViewBindings.findChildViewById(rootView, id);
      if (fourthExploreArticle == null) {
        break missingId;
      }
      ArticlePlaceholderBinding binding_fourthExploreArticle = ArticlePlaceholderBinding.bind(fourthExploreArticle);

      id = R.id.second_explore_article;
      View secondExploreArticle = ViewBindings.findChildViewById(rootView, id);
      if (secondExploreArticle == null) {
        break missingId;
      }
      ArticlePlaceholderBinding binding_secondExploreArticle = ArticlePlaceholderBinding.bind(secondExploreArticle);

      id = R.id.third_explore_article;
      View thirdExploreArticle = ViewBindings.findChildViewById(rootView, id);
      if (thirdExploreArticle == null) {
        break missingId;
      }
      ArticlePlaceholderBinding binding_thirdExploreArticle = ArticlePlaceholderBinding.bind(thirdExploreArticle);

      return new ExploreArticlesBinding((ConstraintLayout) rootView, binding_firstExploreArticle,
          binding_fourthExploreArticle, binding_secondExploreArticle, binding_thirdExploreArticle);
    }
    // id names the slot that failed, checked in the order first, fourth, second, third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
