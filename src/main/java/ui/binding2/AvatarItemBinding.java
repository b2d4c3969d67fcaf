/*
 * Holds typed references to the views of the avatar_item layout: a ConstraintLayout root with two
 * dividers, an avatar, a badge image and five text views. inflate creates the layout and passes
 * its root to bind. bind looks up each child by ID in a fixed order and builds the binding only
 * when all nine are found. If a lookup returns null, bind throws a NullPointerException naming the
 * resource of that ID, so a layout that drops one of these views fails at bind time rather than at
 * first use.
 */
package ui.binding2;

import com.melnetia.jalralio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final UikitAvatarView avatarView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * Stores the views as given, with no checks. bind is the path that supplies only views it has
   * found, each cast to the field's type.
   */
  public AvatarItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull UikitAvatarView avatarView,
      @NonNull ImageView badgeImage, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive) {
    this.rootLayout = rootLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs; with true, LayoutInflater returns the parent instead. The parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through inflate, keeps the item root as the value passed
      // to bind while still attaching it when the caller asks.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the failed
    // lookup. For example, if avatarView is found but avatarBadge is not, the exception names
    // avatarBadge.
    int id;
    missingId: {
      id = R.id.avatarDividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.avatarDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.avatarView;
      UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatarBadge;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.avatarTextOne;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.profileText6;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.avatarTextThree;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.profileText33;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.avatarTextFive;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AvatarItemBinding((ConstraintLayout) rootView, dividerTop, dividerBottom,
          avatarView, badgeImage, textOne, textTwo, textThree, textFour, textFive);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
