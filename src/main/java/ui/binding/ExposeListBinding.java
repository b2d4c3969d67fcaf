/*
 * Holds typed references to the root and five required children of a view tree inflated from
 * R.layout.expose_list, so callers can reach them without repeated lookups. inflate builds the
 * tree and passes its root to bind. bind looks up each child in a fixed order and either builds
 * the holder or throws, naming the first id it could not find. Every field is final and set only
 * by the constructor, so one holder always points into a single tree.
 */
package ui.binding;

import tortarex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitExposeRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExposeListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public final UiKitPlaceholderView placeholderView;

  public final UiKitLoadingView loadingView;

  public final UiKitExposeRecyclerView recyclerView;

  public final UiKitRefreshLayout refreshLayout;

  public ExposeListBinding(ConstraintLayout rootView, ImageView iconView,
      UiKitPlaceholderView placeholderView, UiKitLoadingView loadingView,
      UiKitExposeRecyclerView recyclerView, UiKitRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.placeholderView = placeholderView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExposeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.expose_list, parent, false);
    // The inflater is given parent but told not to attach, and attaching is done here instead.
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExposeListBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block and skips the return. id keeps the id that was
    // tried last, and the throw below reports it.
    missingId: {
      id = R.id.icon_view;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException rather than giving null.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      UiKitExposeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Any other root class throws ClassCastException
      // here, even when all five children were found.
      return new ExposeListBinding((ConstraintLayout) rootView, iconView, placeholderView,
          loadingView, recyclerView, refreshLayout);
    }
    // Example: if icon_view is found but placeholder_view is not, id still holds
    // R.id.placeholder_view, so the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
