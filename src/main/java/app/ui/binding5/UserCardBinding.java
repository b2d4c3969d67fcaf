/*
 * Gives typed access to the nine children of a ConstraintLayout-rooted user card: three images,
 * three text views, an avatar view and an SVG view from the UI kit, and a state-aware
 * RelativeLayout. inflate builds the tree from the user_card layout, attaches it only on request
 * and delegates to bind, which resolves all nine children in a fixed order and throws on the first
 * one absent.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitSvgView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateRelativeLayout;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final UikitAvatarView avatar;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final UiKitSvgView svgView;

  @NonNull
  public final StateRelativeLayout stateLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow bind's lookup order, not the field order. arrow, badge and icon are all
   * ImageViews, and title, subtitle and caption are all TextViews, so a reordered call compiles
   * but wires the wrong views.
   */
  public UserCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow,
      @NonNull UikitAvatarView avatar, @NonNull TextView title,
      @NonNull StateRelativeLayout stateLayout, @NonNull UiKitSvgView svgView,
      @NonNull TextView subtitle, @NonNull ImageView badge, @NonNull TextView caption,
      @NonNull ImageView icon) {
    this.root = root;
    this.arrow = arrow;
    this.badge = badge;
    this.avatar = avatar;
    this.caption = caption;
    this.icon = icon;
    this.svgView = svgView;
    this.stateLayout = stateLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching so the parent still supplies layout params, and
    // addView attaches it only when requested.
    View root = inflater.inflate(app.live.stage.LayoutIds.user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // The arrow field is filled from leading_image, the same ID that ProfileHeaderBinding binds
      // as its background, so that ID must stay an ImageView in both layouts.
      id = app.live.stage.ViewIds.leading_image;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.user_card_avatar;
      UikitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.user_card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The state layout is assigned to its UI kit type, so a view with this ID but of another
      // class throws ClassCastException here rather than reporting a missing ID.
      id = app.live.stage.ViewIds.user_card_state_layout;
      StateRelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.user_card_svg;
      UiKitSvgView svgView = ViewBindings.findChildViewById(rootView, id);
      if (svgView == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.user_card_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.user_card_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.user_card_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.user_card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast to ConstraintLayout without a
      // check.
      return new UserCardBinding((ConstraintLayout) rootView, arrow, avatar, title, stateLayout,
          svgView, subtitle, badge, caption, icon);
    }
    // For example, if the first six children resolve but the badge does not, id is user_card_badge
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
