/*
 * Gives typed access to the refresh_recycler_alt layout, the same resource
 * RefreshRecyclerAltBinding inflates, with the same fields and lookup order. inflate produces the
 * view tree and passes its root to bind. bind checks each of the six ids in turn and builds the
 * binding only when every one is present.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

/**
 * Holds the root and six child views of R.layout.refresh_recycler_alt. Every field is set once in the
 * constructor, and all are non-null when the object comes from bind.
 */
public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitPlaceholderView placeholderView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order must match the constructor call at the end of bind.
   */
  public RefreshRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView recyclerView,
      @NonNull UiKitLoadingView loadingView, @NonNull UiKitPlaceholderView placeholderView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.placeholderView = placeholderView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  /**
   * Returns rootView, the view produced by inflate or passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent throws at parent.addView.
   */
  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root instead of parent, so bind gets the view it
    // expects.
    View root = inflater.inflate(R.layout.refresh_recycler_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a bind failure leaves the view attached.
    return bind(root);
  }

  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a null result the break carries that id to
      // the throw.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Final lookup; success falls through to the constructor call.
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout raises ClassCastException.
      return new RefreshRecyclerBinding((ConstraintLayout) rootView, backButton, recyclerView,
          loadingView, placeholderView, refreshLayout, titleView);
    }
    // Builds the "package:type/entry" name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Ensures bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
