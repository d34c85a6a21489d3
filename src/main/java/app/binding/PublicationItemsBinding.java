/*
 * Binds the publication items screen: a CoordinatorLayout with a FrameLayout fragment container,
 * an included app bar wrapped in AppBarBinding, and a SelectAllView. inflate(inflater) inflates
 * with no parent, and the three-argument form can attach to a parent. Both pass the new root to
 * bind, which finds the three children in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendesk.sdk.R;
import com.calnovo.app.library.presentation.view.SelectAllView;
import appbar.AppBarBinding;

public final class PublicationItemsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Its id comes from the imported R class, unlike the other two children, which use the app's R.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Named after the child's include id; it holds a binding for the app bar layout, not a View.
   */
  @NonNull
  public final AppBarBinding include;

  @NonNull
  public final SelectAllView librarySelectAll;

  private PublicationItemsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull AppBarBinding include,
      @NonNull SelectAllView librarySelectAll) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.include = include;
    this.librarySelectAll = librarySelectAll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.audiencemedia.app1095.R.layout.activity_publication_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationItemsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the missing child's id, which is reported below.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.audiencemedia.app1095.R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // AppBarBinding.bind runs its own checks and may throw before library_select_all is looked
      // up.
      AppBarBinding binding_include = AppBarBinding.bind(include);

      id = com.audiencemedia.app1095.R.id.library_select_all;
      SelectAllView librarySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (librarySelectAll == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-CoordinatorLayout root throws
      // ClassCastException here.
      return new PublicationItemsBinding((CoordinatorLayout) rootView, fragmentContainer,
          binding_include, librarySelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
