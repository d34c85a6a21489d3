/*
 * Gives typed access to the subscription-modes dialog layout: a LinearLayout root holding a
 * subscription info text, a NestedScrollView, a RecyclerView and an auto-renewal disclaimer text.
 * inflate builds the layout and passes its root to bind. bind finds every child by id and either
 * returns a binding over all four or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;

public final class SubscriptionModesDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView subscriptionInfo;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final TextView autorenewalDisclaimer;

  private SubscriptionModesDialogBinding(LinearLayout rootView, TextView subscriptionInfo,
      NestedScrollView scrollView, RecyclerView recyclerView, TextView autorenewalDisclaimer) {
    this.rootView = rootView;
    this.subscriptionInfo = subscriptionInfo;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.autorenewalDisclaimer = autorenewalDisclaimer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubscriptionModesDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent by hand, so the LinearLayout itself,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_subscription_modes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscriptionModesDialogBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order: subscription info, scroll view, list, then disclaimer. Each
    // sets id first, and the first one that finds nothing breaks out. The exception therefore
    // names only that id, even if later views are missing too.
    missingId: {
      id = R.id.subscription_info;
      TextView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.autorenewal_disclaimer;
      TextView autorenewalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (autorenewalDisclaimer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SubscriptionModesDialogBinding((LinearLayout) rootView, subscriptionInfo,
          scrollView, recyclerView, autorenewalDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
