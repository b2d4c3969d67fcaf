/*
 * Binds the placeholder_refresh layout, a ConstraintLayout root with a placeholder view, a
 * RecyclerView and a refresh layout, either by inflating it or by wrapping an existing root. It
 * follows the same lookup-then-throw pattern as the other bindings, with three required ids.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class PlaceholderRefreshBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final UiKitPlaceholderView placeholderView;

  public final RecyclerView recyclerView;

  public final UiKitRefreshLayout refreshLayout;

  public PlaceholderRefreshBinding(ConstraintLayout rootView,
      UiKitPlaceholderView placeholderView, RecyclerView recyclerView,
      UiKitRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlaceholderRefreshBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the layout's own top view; parent is only used for
    // layout params unless attachToParent is true.
    View root = inflater.inflate(LayoutIds.placeholder_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks placeholder_view, recycler_view and refresh_layout in that order. Example: if
   * recycler_view is absent, id holds ViewIds.recycler_view at the break and refresh_layout is
   * never searched.
   */
  public static PlaceholderRefreshBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.placeholder_view;
      UiKitPlaceholderView placeholderView = (UiKitPlaceholderView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups.
      return new PlaceholderRefreshBinding((ConstraintLayout) rootView, placeholderView,
          recyclerView, refreshLayout);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
