/*
 * Gives typed access to the views of the list_screen layout, so screen code can drive its list,
 * its refresh, loading and placeholder states, and its title without repeated id lookups. inflate
 * creates the layout detached, optionally adds it to parent, then calls bind. bind resolves seven
 * required children by id in a fixed order and returns a binding only when all are present. A
 * layout that drops or renames any of those ids makes bind throw a NullPointerException naming the
 * first missing one. A root that is not a ConstraintLayout makes it throw ClassCastException.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import app.family.Ids;
import app.res.primary.LayoutIds;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitPlaceholderView placeholderView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView imageView, @NonNull FrameLayout contentContainer,
      @NonNull UiKitLoadingView loadingView, @NonNull UiKitPlaceholderView placeholderView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.contentContainer = contentContainer;
    this.loadingView = loadingView;
    this.placeholderView = placeholderView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root view itself, not parent, reaches bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the id of the view that was absent.
      // With recycler_view and list_image found but content_container missing, the message names
      // content_container.
      id = Ids.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.list_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = Ids.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = Ids.placeholder_view;
      UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = Ids.refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = Ids.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so all constructor arguments meet their
      // @NonNull annotations.
      return new ListScreenBinding((ConstraintLayout) rootView, recyclerView, imageView,
          contentContainer, loadingView, placeholderView, refreshLayout, titleText);
    }
    // getResourceName turns the stored id into its full package:type/name form. If the id is not a
    // known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
