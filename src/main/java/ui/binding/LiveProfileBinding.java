/*
 * Gathers the root and twenty-four required child views of the live_profile layout into final
 * fields for direct access. inflate creates the tree from R.layout.live_profile and delegates to
 * bind. bind resolves each child in declaration order and throws on the first one it cannot find.
 * Several children are typed only as View, TextView or ImageView, so any view with those ids and a
 * compatible class is accepted.
 */
package ui.binding;

import tortarex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.UikitLivingStatusView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.feature.foundation.view.SocialGoalsTagView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveProfileBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final StateLinearLayout statusContainer;

  /**
   * A ConstraintLayout nested below the root, distinct from rootView. Both share the same class,
   * so mixing the two up compiles without error.
   */
  public final ConstraintLayout contentLayout;

  public final LinearLayout infoRow;

  public final SocialGoalsTagView goalsTag;

  public final LinearLayout tagRow;

  public final TextView nameText;

  public final ImageView avatarIcon;

  /**
   * Typed as plain View, so the lookup for this field accepts a view of any class; only a missing
   * id makes bind fail.
   */
  public final View dividerOne;

  public final View dividerTwo;

  /**
   * Two fields share the StateTextView type: actionButton and followButton. The constructor tells
   * them apart only by argument position.
   */
  public final StateTextView actionButton;

  public final ImageView badgeIcon;

  public final TextView subtitleText;

  public final Space spacer;

  public final TextView captionText;

  public final ImageView thumbIcon;

  public final StateTextView followButton;

  public final TextView timeText;

  public final TextView countText;

  public final TextView hintText;

  public final UikitLivingStatusView livingStatus;

  public LiveProfileBinding(ConstraintLayout rootView, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, ImageView iconFour, StateLinearLayout statusContainer,
      ConstraintLayout contentLayout, LinearLayout infoRow, SocialGoalsTagView goalsTag,
      LinearLayout tagRow, TextView nameText, ImageView avatarIcon, View dividerOne,
      View dividerTwo, StateTextView actionButton, ImageView badgeIcon, TextView subtitleText,
      Space spacer, TextView captionText, ImageView thumbIcon, StateTextView followButton,
      TextView timeText, TextView countText, TextView hintText, UikitLivingStatusView livingStatus) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.statusContainer = statusContainer;
    this.contentLayout = contentLayout;
    this.infoRow = infoRow;
    this.goalsTag = goalsTag;
    this.tagRow = tagRow;
    this.nameText = nameText;
    this.avatarIcon = avatarIcon;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.actionButton = actionButton;
    this.badgeIcon = badgeIcon;
    this.subtitleText = subtitleText;
    this.spacer = spacer;
    this.captionText = captionText;
    this.thumbIcon = thumbIcon;
    this.followButton = followButton;
    this.timeText = timeText;
    this.countText = countText;
    this.hintText = hintText;
    this.livingStatus = livingStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree and binds it in one step. A mismatched layout throws from bind before any
   * holder is returned.
   */
  public static LiveProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and calling addView later keeps attaching under the
    // caller's flag. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.live_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveProfileBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Every one of the twenty-four checks follows the same pattern: set id, look it up, break on
    // null. That pattern keeps id pointing at the failing lookup when the block is left early.
    missingId: {
      id = R.id.icon_one;
      // The lookup result is cast to the variable's type, so a view found under this id but of
      // another class throws ClassCastException, not a missing-view error.
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.status_container;
      StateLinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.goals_tag;
      SocialGoalsTagView goalsTag = ViewBindings.findChildViewById(rootView, id);
      if (goalsTag == null) {
        break missingId;
      }

      id = R.id.tag_row;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.divider_one;
      // Both divider lookups accept any View subclass, because no narrower type is requested.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.action_button;
      StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.space_view;
      // The field is named spacer, but the lookup uses R.id.space_view, so that is the id the
      // layout must define.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.thumb_icon;
      ImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.follow_button;
      StateTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.living_status;
      UikitLivingStatusView livingStatus = ViewBindings.findChildViewById(rootView, id);
      if (livingStatus == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameters exactly. There are
      // eight ImageView-typed and six TextView-typed values, so a swap within either group
      // compiles but binds the wrong children. rootView must be a ConstraintLayout or this cast
      // throws.
      return new LiveProfileBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree,
          iconFour, statusContainer, contentLayout, infoRow, goalsTag, tagRow, nameText, avatarIcon,
          dividerOne, dividerTwo, actionButton, badgeIcon, subtitleText, spacer, captionText,
          thumbIcon, followButton, timeText, countText, hintText, livingStatus);
    }
    // Example: with icon_one through tag_row present and name_text absent, the break leaves id as
    // R.id.name_text, and the exception text names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
