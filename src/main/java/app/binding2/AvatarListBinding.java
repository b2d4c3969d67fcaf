/*
 * Wraps the LayoutIds.avatarList view tree, whose root is a FrameLayout, and exposes twelve
 * required descendant views, including two separate RecyclerViews, as final fields. inflate
 * creates the tree detached from the parent and attaches it only on request before calling bind.
 * bind runs one lookup per field in declaration order and stops at the first miss. A partly built
 * binding is never returned: callers get either every reference or a NullPointerException naming
 * the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class AvatarListBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final UikitAvatarView avatarView;

    public final ImageView coverImage;

    public final TextView nameText;

    public final StateConstraintLayout statusLayout;

    public final TextView titleText;

    public final RecyclerView listView;

    public final StateTextView followText;

    public final TextView countText;

    public final StateLinearLayout tagLayout;

    public final StateTextView actionText;

    public final ConstraintLayout infoLayout;

    public final RecyclerView gridView;

    public AvatarListBinding(
            FrameLayout rootView,
            UikitAvatarView avatarView,
            ImageView coverImage,
            TextView nameText,
            StateConstraintLayout statusLayout,
            TextView titleText,
            RecyclerView listView,
            StateTextView followText,
            TextView countText,
            StateLinearLayout tagLayout,
            StateTextView actionText,
            ConstraintLayout infoLayout,
            RecyclerView gridView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
        this.listView = listView;
        this.followText = followText;
        this.countText = countText;
        this.tagLayout = tagLayout;
        this.actionText = actionText;
        this.infoLayout = infoLayout;
        this.gridView = gridView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is required here: it supplies layout params to the inflater, and with
     * attachToParent true it also receives the root through addView.
     */
    public static AvatarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.avatarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarListBinding bind(View rootView) {
      int id;
      // Any missing child view breaks out to the shared error below.
      missingId: {
            // ViewBindings.findChildViewById searches the views under rootView rather than
            // rootView itself, so each id must belong to a descendant.
            id = ViewIds.avatarView;
          UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
          if (avatarView == null) {
              break missingId;
            }

          id = ViewIds.iconImage;
          // coverImage is looked up by ViewIds.iconImage; keep this pairing in mind when renaming
          // ids in the layout.
          ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
          if (coverImage == null) {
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

          id = ViewIds.listView;
          // listView and the later gridView are both RecyclerViews but come from different ids
          // (listView and recyclerView), so the layout needs both.
          RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
          if (listView == null) {
              break missingId;
            }

          id = ViewIds.followLabel;
          // followText comes from the followLabel id, and tagLayout below from tagContainer; the
          // field names are not derived from the ids.
          StateTextView followText = ViewBindings.findChildViewById(rootView, id);
          if (followText == null) {
              break missingId;
            }

          id = ViewIds.countText;
          TextView countText = ViewBindings.findChildViewById(rootView, id);
          if (countText == null) {
              break missingId;
            }

          id = ViewIds.tagContainer;
          StateLinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
          if (tagLayout == null) {
              break missingId;
            }

          id = ViewIds.actionText;
          StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
          if (actionText == null) {
              break missingId;
            }

          id = ViewIds.infoLayout;
          ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
          if (infoLayout == null) {
              break missingId;
            }

          id = ViewIds.recyclerView;
          // This is the twelfth and last lookup, so a missing recyclerView is reported only when
          // the eleven views before it were all found.
          RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
          if (gridView == null) {
              break missingId;
            }

        // Only reached after every lookup succeeded; if the layout's root is not a FrameLayout,
        // this cast throws ClassCastException instead of the NullPointerException below.
        return new AvatarListBinding((FrameLayout) rootView, avatarView, coverImage,
                nameText, statusLayout, titleText, listView, followText, countText,
                tagLayout, actionText, infoLayout, gridView);
      }
      // Worked case: if statusLayout is absent, the first three lookups succeed, id is left at
      // ViewIds.statusLayout, and getResourceName turns it into that entry's package:type/name
      // text for the message.
      throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
  }
}
