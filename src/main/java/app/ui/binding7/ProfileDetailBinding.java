/*
 * Turns the exchange_diamonds layout into a binding of nineteen final view references, root
 * included. Both inflate overloads go through bind. bind checks the children one by one in field
 * order and stops at the first absent id. The references are fixed once the constructor runs;
 * later changes to the tree are not reflected in these fields.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * Binds the root and eighteen child views of R.layout.exchange_diamonds. Several fields come from ids
 * with different names, so a rename in the layout must follow the ids below, not the field names.
 */
public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView nameView;

  /**
   * headerLayout and footerLayout are ConstraintLayouts found below the ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final TextView bioView;

  /**
   * Backed by R.id.contentLoadingView.
   */
  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Backed by R.id.iconView.
   */
  @NonNull
  public final ImageView avatarView;

  /**
   * Backed by R.id.contentRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitLoadingView moreLoadingView;

  /**
   * Backed by R.id.listPlaceholderView.
   */
  @NonNull
  public final UiKitPlaceholderView placeholderView;

  /**
   * Backed by R.id.titleView in the layout, not by an id named countView.
   */
  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView hintView;

  /**
   * Parameters come in the order that bind's final call passes them. Several share a type (three
   * ConstraintLayouts, seven TextViews, two each of Button, ImageView and UiKitLoadingView), so
   * swapped arguments would still compile.
   */
  public ProfileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView nameView, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView ageView, @NonNull Button followButton, @NonNull TextView bioView,
      @NonNull UiKitLoadingView loadingView, @NonNull ImageView avatarView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitLoadingView moreLoadingView,
      @NonNull UiKitPlaceholderView placeholderView, @NonNull TextView countView,
      @NonNull TextView tagView, @NonNull ImageView coverView, @NonNull Button messageButton,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView statusView,
      @NonNull TextView hintView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameView = nameView;
    this.headerLayout = headerLayout;
    this.ageView = ageView;
    this.followButton = followButton;
    this.bioView = bioView;
    this.loadingView = loadingView;
    this.avatarView = avatarView;
    this.recyclerView = recyclerView;
    this.moreLoadingView = moreLoadingView;
    this.placeholderView = placeholderView;
    this.countView = countView;
    this.tagView = tagView;
    this.coverView = coverView;
    this.messageButton = messageButton;
    this.footerLayout = footerLayout;
    this.statusView = statusView;
    this.hintView = hintView;
  }

  /**
   * Returns the same root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets bind receive the layout
    // root itself. If inflate attached the view, it would return parent instead.
    View root = inflater.inflate(R.layout.exchange_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // id is assigned before each lookup so the throw below names the view that failed.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ageView;
      TextView ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = R.id.followButton;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.bioView;
      TextView bioView = ViewBindings.findChildViewById(rootView, id);
      if (bioView == null) {
        break missingId;
      }

      // The loadingView field comes from contentLoadingView, while moreLoadingView keeps its own
      // id name.
      id = R.id.contentLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contentRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.moreLoadingView;
      UiKitLoadingView moreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moreLoadingView == null) {
        break missingId;
      }

      id = R.id.listPlaceholderView;
      UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The view with id titleView is stored as countView.
      id = R.id.titleView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.coverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.messageButton;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, the block ends in the return below and the throw
      // is never reached.
      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Throws ClassCastException unless exchange_diamonds' root is a ConstraintLayout.
      return new ProfileDetailBinding((ConstraintLayout) rootView, backButton, nameView,
          headerLayout, ageView, followButton, bioView, loadingView, avatarView, recyclerView,
          moreLoadingView, placeholderView, countView, tagView, coverView, messageButton,
          footerLayout, statusView, hintView);
    }
    // Reached only through a break. getResourceName turns id into a readable "package:type/entry"
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures no binding is returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
