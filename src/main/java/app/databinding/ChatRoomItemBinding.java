/*
 * Finds the fifteen child views of LayoutIds.chatRoomItem under a ConstraintLayout root and keeps
 * them, together with the root, in sixteen final fields. inflate() inflates the layout and hands
 * the root to bind(). bind() searches for each view by its id in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * View binding for the chat's "became friends" effect (BeFriendEffectFragment, layout be_friend_effect): the two
 * members' avatars, sexes and nicknames, the relation icon, the content line over its background, and the effect
 * player or still image. Each view is looked up once in bind() and kept as a final field.
 */
public final class ChatRoomItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageView stateBadge;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView beFriendLeftNickname;

  @NonNull
  public final TextView beFriendRightNickname;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final LinearLayout beFriendLeftLl;

  @NonNull
  public final LinearLayout beFriendRightLl;

  @NonNull
  public final ImageView beFriendRelationIcon;

  @NonNull
  public final ConstraintLayout beFriendDescCl;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EffectPlayerView effectPlayer;

  /**
   * Private, so bind() is the only way to build an instance. It assigns its arguments by position
   * with no checks of its own, relying on bind() having found each view.
   */
  private ChatRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView stateIcon, @NonNull ImageView stateBadge, @NonNull ImageView moreIcon, @NonNull ImageView arrowIcon, @NonNull TextView beFriendLeftNickname, @NonNull TextView beFriendRightNickname, @NonNull TextView titleText, @NonNull ImageView imageBackground, @NonNull LinearLayout beFriendLeftLl, @NonNull LinearLayout beFriendRightLl, @NonNull ImageView beFriendRelationIcon, @NonNull ConstraintLayout beFriendDescCl, @NonNull ConstraintLayout footerLayout, @NonNull ImageView iconImage, @NonNull EffectPlayerView effectPlayer) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.stateBadge = stateBadge;
    this.moreIcon = moreIcon;
    this.arrowIcon = arrowIcon;
    this.beFriendLeftNickname = beFriendLeftNickname;
    this.beFriendRightNickname = beFriendRightNickname;
    this.titleText = titleText;
    this.imageBackground = imageBackground;
    this.beFriendLeftLl = beFriendLeftLl;
    this.beFriendRightLl = beFriendRightLl;
    this.beFriendRelationIcon = beFriendRelationIcon;
    this.beFriendDescCl = beFriendDescCl;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.effectPlayer = effectPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind() received and cast, so callers can add it to a
    // hierarchy or use it as content.
    return rootView;
  }

  @NonNull
  public static ChatRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. Attaching is
    // done by hand below, and bind() runs on the same root either way.
    View root = inflater.inflate(LayoutIds.chatRoomItem, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a check breaks out of this block, the
    // code after it therefore knows exactly which id was absent.
    missingId: {
      id = ViewIds.stateIcon;
      // ViewBindings.findChildViewById searches the views under rootView. A null result means the
      // inflated layout has no view with this id.
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = ViewIds.stateBadge;
      ImageView stateBadge = ViewBindings.findChildViewById(rootView, id);
      if (stateBadge == null) {
        break missingId;
      }

      id = ViewIds.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ViewIds.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.beFriendLeftNickname;
      TextView beFriendLeftNickname = ViewBindings.findChildViewById(rootView, id);
      if (beFriendLeftNickname == null) {
        break missingId;
      }

      id = ViewIds.beFriendRightNickname;
      TextView beFriendRightNickname = ViewBindings.findChildViewById(rootView, id);
      if (beFriendRightNickname == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = ViewIds.beFriendLeftLl;
      LinearLayout beFriendLeftLl = ViewBindings.findChildViewById(rootView, id);
      if (beFriendLeftLl == null) {
        break missingId;
      }

      id = ViewIds.beFriendRightLl;
      LinearLayout beFriendRightLl = ViewBindings.findChildViewById(rootView, id);
      if (beFriendRightLl == null) {
        break missingId;
      }

      id = ViewIds.beFriendRelationIcon;
      ImageView beFriendRelationIcon = ViewBindings.findChildViewById(rootView, id);
      if (beFriendRelationIcon == null) {
        break missingId;
      }

      id = ViewIds.beFriendDescCl;
      ConstraintLayout beFriendDescCl = ViewBindings.findChildViewById(rootView, id);
      if (beFriendDescCl == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.effectPlayer;
      EffectPlayerView effectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. rootView is cast to ConstraintLayout
      // here, so a root of another type throws ClassCastException instead of the missing-id error.
      return new ChatRoomItemBinding((ConstraintLayout) rootView, stateIcon, stateBadge, moreIcon, arrowIcon, beFriendLeftNickname, beFriendRightNickname, titleText, imageBackground, beFriendLeftLl, beFriendRightLl, beFriendRelationIcon, beFriendDescCl, footerLayout, iconImage, effectPlayer);
    }
    // Runs only after a break, so the lookup order above decides which id is reported. For
    // example, if stateIcon is found but stateBadge is not, the message names stateBadge's
    // resource and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with the resource name
    // from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
