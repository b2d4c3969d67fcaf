/*
 * Wraps an inflated moment_detail layout so callers reach its views through typed final fields.
 * inflate builds the view tree and hands its root to bind. bind finds each required child by id in
 * a fixed order and passes all of them to the constructor. Lookup stops at the first absent child
 * and reports it by resource name in a NullPointerException, so a binding exists only when all
 * eight children were found. getRoot returns the same ConstraintLayout that bind received as
 * rootView.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView;

import app.res.primary.LayoutIds;
import res.MomentFragmentIds;

public final class MomentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitPreLoadRecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Parameters come in the order bind passes them, not the field order. rootView and contentLayout
   * are both ConstraintLayout, so swapping them would still compile.
   */
  public MomentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView imageView, @NonNull UiKitLoadingView loadingView,
      @NonNull ConstraintLayout contentLayout, @NonNull UiKitPreLoadRecyclerView recyclerView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull TextView textView) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching happens separately below, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(LayoutIds.moment_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = MomentFragmentIds.frame_layout;
      // Each findChildViewById call searches the views under rootView and yields null when the id
      // is absent. For example, if image_view is missing, id still holds image_view's id when the
      // break runs, and the lookups from loading_view onward are skipped.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = MomentFragmentIds.nested_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MomentFragmentIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = MomentFragmentIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = MomentFragmentIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = MomentFragmentIds.recycler_view;
      UiKitPreLoadRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = MomentFragmentIds.refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = MomentFragmentIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MomentDetailBinding((ConstraintLayout) rootView, frameLayout, scrollView,
          imageView, loadingView, contentLayout, recyclerView, refreshLayout, textView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
