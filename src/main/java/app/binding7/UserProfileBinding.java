/*
 * Gives typed access to the views of the user_profile layout: an avatar, a header
 * ConstraintLayout, a Barrier, two RecyclerViews, a badge and several texts under a
 * ConstraintLayout root. Both inflate overloads end in bind. The one-argument form leaves the root
 * detached, while the three-argument form can add it to parent. bind resolves eleven children by
 * id in a fixed order and returns a binding only when all are present. The first absent id ends
 * the lookups and is named in a NullPointerException.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import app.family.Ids;
import app.res.primary.LayoutIds;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UikitAvatarView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView footerText;

  public UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull UikitAvatarView avatarView, @NonNull TextView nameText,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView actionText,
      @NonNull Barrier barrier, @NonNull ImageView badgeImage, @NonNull TextView countText,
      @NonNull RecyclerView secondRecyclerView, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.actionText = actionText;
    this.barrier = barrier;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.secondRecyclerView = secondRecyclerView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent-supplied layout params, which
    // the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // Every one of the eleven lookups is required. The first that returns null leaves the block
      // with id still set. If avatar_view is present but profile_name_text is missing, the message
      // names profile_name_text.
      id = Ids.avatar_view;
      UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = Ids.profile_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Ids.profile_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.action_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The Barrier is a ConstraintLayout helper view, yet it is bound and required like the
      // visible children. Removing it from the layout therefore also makes bind fail.
      id = Ids.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.profile_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Ids.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = Ids.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // footerText is filled from the view with id Ids.title_text, the last id checked.
      id = Ids.title_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type, even after all eleven lookups succeed.
      return new UserProfileBinding((ConstraintLayout) rootView, avatarView, nameText, recyclerView,
          subtitleText, headerLayout, actionText, barrier, badgeImage, countText, secondRecyclerView,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
