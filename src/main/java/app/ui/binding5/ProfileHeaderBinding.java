/*
 * Gives typed access to the six children of a ConstraintLayout-rooted profile header: three image
 * views, an avatar view from the UI kit, and a title and a subtitle. inflate builds the tree from
 * the profile_header layout, attaches it only on request and delegates to bind, which checks each
 * child and throws on the first one missing.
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

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final UikitAvatarView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow bind's lookup order. background, badge and icon are all ImageViews, and
   * title and subtitle are both TextViews, so swapped arguments compile without error.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView background,
      @NonNull UikitAvatarView avatar, @NonNull ImageView badge, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ImageView icon) {
    this.root = root;
    this.background = background;
    this.avatar = avatar;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView later keeps the parent's layout params while leaving
    // attachment to the caller.
    View root = inflater.inflate(app.live.stage.LayoutIds.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // The background view is found through leading_image, an ID that UserCardBinding also looks
      // up, so changing that ID affects both layouts.
      id = app.live.stage.ViewIds.leading_image;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.profile_header_avatar;
      UikitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.profile_header_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.profile_header_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.profile_header_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.profile_header_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, background, avatar, badge, title,
          subtitle, icon);
    }
    // For example, a missing badge leaves id at profile_header_badge after background and avatar
    // were found, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
