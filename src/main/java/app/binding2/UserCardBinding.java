/*
 * Wraps the invite card tree under a FrameLayout root and hands callers final references to its
 * nineteen descendant views, among them two Buttons, three ImageViews and two
 * StateConstraintLayouts. Both inflate methods end in bind, and inflate simply forwards to
 * inflateWithParent with no parent. inflateWithParent inflates detached and adds the root to the
 * parent only on request. bind checks each id in a fixed order and throws on the first miss, so a
 * successful binding never holds a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UikitLivingStatusView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * Typed references to the twenty views of LayoutIds.liveInviteCard. Every view is required, so a
 * layout that drops any of them fails in bind.
 */
public final class UserCardBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final UikitSexAgeView sexAgeView;

    public final ImageView badgeImage;

    public final StateConstraintLayout contentLayout;

    /**
     * Although named infoLayout, this field is filled from ViewIds.cardLayout, not
     * ViewIds.infoLayout.
     */
    public final ConstraintLayout infoLayout;

    /**
     * actionButton and refuseButton are separate Button ids; both must exist in the layout.
     */
    public final Button actionButton;

    public final UikitAvatarView avatarView;

    public final ImageView coverImage;

    public final ImageView iconImage;

    public final TextView nameText;

    public final StateConstraintLayout statusLayout;

    public final TextView titleText;

    public final StateTextView followText;

    public final LinearLayout tagLayout;

    public final TextView subtitleText;

    public final TextView countText;

    public final UikitLivingStatusView livingStatusView;

    public final TextView timeText;

    public final Button refuseButton;

    public UserCardBinding(
            FrameLayout rootView,
            ImageView backgroundImage,
            UikitSexAgeView sexAgeView,
            ImageView badgeImage,
            StateConstraintLayout contentLayout,
            ConstraintLayout infoLayout,
            Button actionButton,
            UikitAvatarView avatarView,
            ImageView coverImage,
            ImageView iconImage,
            TextView nameText,
            StateConstraintLayout statusLayout,
            TextView titleText,
            StateTextView followText,
            LinearLayout tagLayout,
            TextView subtitleText,
            TextView countText,
            UikitLivingStatusView livingStatusView,
            TextView timeText,
            Button refuseButton
    ) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.sexAgeView = sexAgeView;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
        this.followText = followText;
        this.tagLayout = tagLayout;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.livingStatusView = livingStatusView;
        this.timeText = timeText;
        this.refuseButton = refuseButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with no parent means the root's layout attributes are not applied until a caller
     * adds it to a ViewGroup itself.
     */
    public static UserCardBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static UserCardBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false and then calling addView gives the same attached result as
        // letting the inflater attach. With a null parent and attachToParent true, addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.liveInviteCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserCardBinding bind(View rootView) {
      int id;
      // Any missing child view breaks out to the shared error below.
      missingId: {
            // Lookups run top to bottom and id is reassigned before each one, so whichever id is
            // current when a lookup returns null is the one named in the error.
            id = ViewIds.backgroundImage;
          ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
          if (backgroundImage == null) {
              break missingId;
            }

          id = ViewIds.sexAgeView;
          UikitSexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
          if (sexAgeView == null) {
              break missingId;
            }

          id = ViewIds.badgeImage;
          ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
          if (badgeImage == null) {
              break missingId;
            }

          id = ViewIds.contentLayout;
          StateConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
          if (contentLayout == null) {
              break missingId;
            }

          id = ViewIds.cardLayout;
          // This lookup pairs ViewIds.cardLayout with the infoLayout field; renaming either side
          // needs a matching change here.
          ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
          if (infoLayout == null) {
              break missingId;
            }

          id = ViewIds.actionButton;
          // The generic lookup casts its result to the declared type, so a view with this id that
          // is not a Button fails with ClassCastException rather than null.
          Button actionButton = ViewBindings.findChildViewById(rootView, id);
          if (actionButton == null) {
              break missingId;
            }

          id = ViewIds.avatarView;
          UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
          if (avatarView == null) {
              break missingId;
            }

          id = ViewIds.coverImage;
          // coverImage and iconImage below come from two distinct ids, ViewIds.coverImage and
          // ViewIds.iconImage, and both are required.
          ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
          if (coverImage == null) {
              break missingId;
            }

          id = ViewIds.iconImage;
          ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
          if (iconImage == null) {
              break missingId;
            }

          id = ViewIds.nameText;
          TextView nameText = ViewBindings.findChildViewById(rootView, id);
          if (nameText == null) {
              break missingId;
            }

          id = ViewIds.statusLayout;
          StateConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
          if (statusLayout == null) {
              break missingId;
            }

          id = ViewIds.titleText;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText == null) {
              break missingId;
            }

          // followText is the only StateTextView in this card; the other text fields are plain
          // TextViews.
          id = ViewIds.followText;
          StateTextView followText = ViewBindings.findChildViewById(rootView, id);
          if (followText == null) {
              break missingId;
            }

          id = ViewIds.tagLayout;
          LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
          if (tagLayout == null) {
              break missingId;
            }

          id = ViewIds.subtitleText;
          TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
          if (subtitleText == null) {
              break missingId;
            }

          id = ViewIds.countText;
          TextView countText = ViewBindings.findChildViewById(rootView, id);
          if (countText == null) {
              break missingId;
            }

          id = ViewIds.livingStatusView;
          UikitLivingStatusView livingStatusView = ViewBindings.findChildViewById(rootView, id);
          if (livingStatusView == null) {
              break missingId;
            }

          id = ViewIds.timeText;
          TextView timeText = ViewBindings.findChildViewById(rootView, id);
          if (timeText == null) {
              break missingId;
            }

          id = ViewIds.refuseButton;
          // refuseButton is the twentieth and final reference; if it is missing, all eighteen
          // earlier lookups have already succeeded.
          Button refuseButton = ViewBindings.findChildViewById(rootView, id);
          if (refuseButton == null) {
              break missingId;
            }

        // Reached only when every lookup returned a view; the root must be a FrameLayout,
        // otherwise the cast throws ClassCastException.
        return new UserCardBinding((FrameLayout) rootView, backgroundImage, sexAgeView,
                badgeImage, contentLayout, infoLayout, actionButton, avatarView,
                coverImage, iconImage, nameText, statusLayout, titleText, followText,
                tagLayout, subtitleText, countText, livingStatusView, timeText, refuseButton);
      }
      // Worked case: if badgeImage is absent, backgroundImage and sexAgeView are found, id is left
      // at ViewIds.badgeImage, and the message ends with that id's resource name.
      throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
  }
}
