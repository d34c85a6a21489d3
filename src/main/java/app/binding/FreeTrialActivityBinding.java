/*
 * Holds the free-trial screen's views under a FrameLayout root: a card container, description
 * text, action button, disclaimer text and a loading container. inflate builds the layout,
 * optionally adds it to a parent, and passes it to bind. bind resolves the five ids in that order
 * and fails on the first one absent. Every field is checked non-null before construction, so code
 * holding a binding can use them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class FreeTrialActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView activityFreeTrialContainerCv;

  public final TextView activityFreeTrialDescriptionTv;

  public final Button activityFreeTrialActionBtn;

  public final TextView activityFreeTrialDisclaimerTv;

  public final LinearLayout activityFreeTrialLoadingContainerLl;

  private FreeTrialActivityBinding(FrameLayout rootView, CardView activityFreeTrialContainerCv,
      TextView activityFreeTrialDescriptionTv, Button activityFreeTrialActionBtn,
      TextView activityFreeTrialDisclaimerTv, LinearLayout activityFreeTrialLoadingContainerLl) {
    this.rootView = rootView;
    this.activityFreeTrialContainerCv = activityFreeTrialContainerCv;
    this.activityFreeTrialDescriptionTv = activityFreeTrialDescriptionTv;
    this.activityFreeTrialActionBtn = activityFreeTrialActionBtn;
    this.activityFreeTrialDisclaimerTv = activityFreeTrialDisclaimerTv;
    this.activityFreeTrialLoadingContainerLl = activityFreeTrialLoadingContainerLl;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FreeTrialActivityBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and its XML layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static FreeTrialActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_free_trial, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FreeTrialActivityBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so the break carries out the id that was not found. For
    // example, a layout without the disclaimer text reports activity_free_trial_disclaimer_tv even
    // though the first three lookups succeeded.
    missingId: {
      id = R.id.activity_free_trial_container_cv;
      CardView activityFreeTrialContainerCv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialContainerCv == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_description_tv;
      TextView activityFreeTrialDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialDescriptionTv == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_action_btn;
      Button activityFreeTrialActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialActionBtn == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_disclaimer_tv;
      TextView activityFreeTrialDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_loading_container_ll;
      LinearLayout activityFreeTrialLoadingContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialLoadingContainerLl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all child lookups pass. A layout with another
      // root type throws ClassCastException here rather than the NullPointerException below.
      return new FreeTrialActivityBinding((FrameLayout) rootView, activityFreeTrialContainerCv,
          activityFreeTrialDescriptionTv, activityFreeTrialActionBtn, activityFreeTrialDisclaimerTv,
          activityFreeTrialLoadingContainerLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
