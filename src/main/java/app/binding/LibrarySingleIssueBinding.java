/*
 * Binds one card in the library issue list. The card holds a cover image, issue and publication
 * names, an options icon, a download progress button with its background and a Group, an error
 * area with its own Group, a downloaded indicator, and a nested checkable layer with its own
 * binding. inflate builds the card and hands it to bind. bind looks up all seventeen children in
 * field order, wraps the checkable layer in IssueCheckableLayerBinding, and returns the binding
 * only when every one was found. Every field is final and required, so callers can use any of them
 * without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app1095.R;
import com.calnovo.app.library.presentation.view.DownloadProgressButton;

public final class LibrarySingleIssueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View clickableArea;

  @NonNull
  public final DownloadProgressButton downloadIssueProgressBtn;

  @NonNull
  public final View downloadProgressBackground;

  /**
   * A ConstraintLayout Group holds no children of its own but refers to other views by id, so
   * changing its visibility affects all of them together.
   */
  @NonNull
  public final Group downloadProgressContainer;

  @NonNull
  public final View entitlementRecyclerItemMylibOptionsRl;

  @NonNull
  public final View errorBackground;

  @NonNull
  public final Group errorContainer;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final View issueCardBg;

  /**
   * A nested binding for an included layout rather than a View; the included layout's own children
   * are reached through it.
   */
  @NonNull
  public final IssueCheckableLayerBinding issueCheckableLayer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivErrorDownload;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final TextView tvIssueName;

  @NonNull
  public final TextView tvPublicationName;

  @NonNull
  public final View vIssueDownloadedIndicator;

  private LibrarySingleIssueBinding(@NonNull CardView rootView, @NonNull View clickableArea,
      @NonNull DownloadProgressButton downloadIssueProgressBtn,
      @NonNull View downloadProgressBackground, @NonNull Group downloadProgressContainer,
      @NonNull View entitlementRecyclerItemMylibOptionsRl, @NonNull View errorBackground,
      @NonNull Group errorContainer, @NonNull TextView errorDescription,
      @NonNull View issueCardBg, @NonNull IssueCheckableLayerBinding issueCheckableLayer,
      @NonNull ImageView ivCover, @NonNull ImageView ivErrorDownload, @NonNull ImageView ivOptions,
      @NonNull TextView progressDescription, @NonNull TextView tvIssueName,
      @NonNull TextView tvPublicationName, @NonNull View vIssueDownloadedIndicator) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.downloadIssueProgressBtn = downloadIssueProgressBtn;
    this.downloadProgressBackground = downloadProgressBackground;
    this.downloadProgressContainer = downloadProgressContainer;
    this.entitlementRecyclerItemMylibOptionsRl = entitlementRecyclerItemMylibOptionsRl;
    this.errorBackground = errorBackground;
    this.errorContainer = errorContainer;
    this.errorDescription = errorDescription;
    this.issueCardBg = issueCardBg;
    this.issueCheckableLayer = issueCheckableLayer;
    this.ivCover = ivCover;
    this.ivErrorDownload = ivErrorDownload;
    this.ivOptions = ivOptions;
    this.progressDescription = progressDescription;
    this.tvIssueName = tvIssueName;
    this.tvPublicationName = tvPublicationName;
    this.vIssueDownloadedIndicator = vIssueDownloadedIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrarySingleIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the card itself. With true,
    // inflate would return the parent instead, which bind would then try to cast to CardView.
    View root = inflater.inflate(R.layout.item_library_single_issue, parent, false);
    // A caller that attaches must pass a parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrarySingleIssueBinding bind(@NonNull View rootView) {
    // Holds the last id assigned before a lookup; after a break it is the id reported.
    int id;
    missingId: {
      id = R.id.clickable_area;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.download_issue_progress_btn;
      DownloadProgressButton downloadIssueProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadIssueProgressBtn == null) {
        break missingId;
      }

      id = R.id.download_progress_background;
      View downloadProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBackground == null) {
        break missingId;
      }

      id = R.id.download_progress_container;
      Group downloadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.entitlement_recycler_item_mylib_options_rl;
      View entitlementRecyclerItemMylibOptionsRl = ViewBindings.findChildViewById(rootView, id);
      if (entitlementRecyclerItemMylibOptionsRl == null) {
        break missingId;
      }

      id = R.id.error_background;
      View errorBackground = ViewBindings.findChildViewById(rootView, id);
      if (errorBackground == null) {
        break missingId;
      }

      id = R.id.error_container;
      Group errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.issue_card_bg;
      View issueCardBg = ViewBindings.findChildViewById(rootView, id);
      if (issueCardBg == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View because only the nested binding
      // needs its type.
      id = R.id.issue_checkable_layer_id;
      View issueCheckableLayer = ViewBindings.findChildViewById(rootView, id);
      if (issueCheckableLayer == null) {
        break missingId;
      }
      // A missing child inside the included layout throws from the nested bind, before the
      // remaining card views are checked.
      IssueCheckableLayerBinding binding_issueCheckableLayer = IssueCheckableLayerBinding.bind(issueCheckableLayer);

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_error_download;
      ImageView ivErrorDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorDownload == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.tv_issue_name;
      TextView tvIssueName = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueName == null) {
        break missingId;
      }

      id = R.id.tv_publication_name;
      TextView tvPublicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationName == null) {
        break missingId;
      }

      id = R.id.v_issue_downloaded_indicator;
      View vIssueDownloadedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIssueDownloadedIndicator == null) {
        break missingId;
      }

      // The root cast happens last, so with a non-CardView root every child is checked first and
      // only then does ClassCastException arise.
      return new LibrarySingleIssueBinding((CardView) rootView, clickableArea,
          downloadIssueProgressBtn, downloadProgressBackground, downloadProgressContainer,
          entitlementRecyclerItemMylibOptionsRl, errorBackground, errorContainer, errorDescription,
          issueCardBg, binding_issueCheckableLayer, ivCover, ivErrorDownload, ivOptions,
          progressDescription, tvIssueName, tvPublicationName, vIssueDownloadedIndicator);
    }
    // Example: a card layout lacking iv_options gets past iv_cover and iv_error_download, breaks
    // with id equal to R.id.iv_options, and throws with that id's resource name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
