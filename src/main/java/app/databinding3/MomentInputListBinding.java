/*
 * Gives typed access to the views of the moment_input_list layout. inflate creates the tree and
 * forwards its root to bind. bind takes the root itself as the content layout, then looks up six
 * required children by id. It stops with a NullPointerException naming the first child not found.
 * rootLayout and contentLayout both end up holding the same RelativeLayout object.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.jalralio.feature.moment.display.view.input.PostInputThemeView;

import app.res.primary.LayoutIds;
import res.MomentFragmentIds;

public final class MomentInputListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final PostInputThemeView inputThemeView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final View footerView;

  /**
   * rootView and contentLayout share the type RelativeLayout, and bind passes the same object for
   * both. Arguments are taken by position, so a swap would still compile.
   */
  public MomentInputListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull PostInputThemeView inputThemeView, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull View footerView) {
    this.rootLayout = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.inputThemeView = inputThemeView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MomentInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params for the root. Attachment is done below, so
    // bind gets the root view rather than the parent.
    View root = inflater.inflate(LayoutIds.moment_input_list, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentInputListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Needs no lookup and is never null, so no break check covers it. A root that is not a
      // RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = MomentFragmentIds.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = MomentFragmentIds.input_theme_view;
      PostInputThemeView inputThemeView = ViewBindings.findChildViewById(rootView, id);
      if (inputThemeView == null) {
        break missingId;
      }

      id = MomentFragmentIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = MomentFragmentIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = MomentFragmentIds.refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = MomentFragmentIds.footer_view;
      // Typed as a plain View, so any view carrying this id passes; only absence fails.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new MomentInputListBinding((RelativeLayout) rootView, contentLayout, bottomLayout,
          inputThemeView, loadingView, recyclerView, refreshLayout, footerView);
    }
    // Only reached by a break; the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
