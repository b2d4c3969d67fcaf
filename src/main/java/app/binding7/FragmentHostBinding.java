/*
 * Gives typed access to the views of the fragment_host layout: an image, a UiKitLoadingView and a
 * FragmentContainerView under a ConstraintLayout root. inflate creates the layout without
 * attaching it, optionally adds it to parent, then passes the root to bind. bind finds each child
 * by id in a fixed order. It either returns a binding that holds all three views or throws, naming
 * the first id it could not find.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import app.family.Ids;
import app.res.primary.LayoutIds;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull UiKitLoadingView loadingView, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than
    // parent, so bind receives the right view. Adding it afterwards needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = Ids.host_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.host_loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = Ids.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A bind call on any other root view
      // fails here with a ClassCastException, after all three lookups have succeeded.
      return new FragmentHostBinding((ConstraintLayout) rootView, imageView, loadingView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
