/*
 * Wraps the LayoutIds.roomList tree under a FrameLayout root and exposes eleven required
 * descendants as final fields. inflate creates the tree detached, attaches it on request and then
 * calls bind. bind resolves each child by id in a fixed order, tracking the id under test in id.
 * The first null jumps to a single throw naming that id. Otherwise every reference goes into the
 * constructor in the order the fields are declared.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UikitLivingStatusView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateImageView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class RoomListBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final StateTextView titleText;

    public final StateImageView iconImage;

    public final ImageView coverImage;

    public final TextView nameText;

    public final StateConstraintLayout statusLayout;

    public final TextView countText;

    public final TextView timeText;

    public final LinearLayout tagLayout;

    public final ConstraintLayout infoLayout;

    public final UikitLivingStatusView livingStatusView;

    public final RecyclerView listView;

    public RoomListBinding(
            FrameLayout rootView,
            StateTextView titleText,
            StateImageView iconImage,
            ImageView coverImage,
            TextView nameText,
            StateConstraintLayout statusLayout,
            TextView countText,
            TextView timeText,
            LinearLayout tagLayout,
            ConstraintLayout infoLayout,
            UikitLivingStatusView livingStatusView,
            RecyclerView listView
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.statusLayout = statusLayout;
        this.countText = countText;
        this.timeText = timeText;
        this.tagLayout = tagLayout;
        this.infoLayout = infoLayout;
        this.livingStatusView = livingStatusView;
        this.listView = listView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater only for layout params; the explicit addView below is
     * what attaches the root when attachToParent is true.
     */
    public static RoomListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.roomList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomListBinding bind(View rootView) {
      int id;
      // Any missing child view breaks out to the shared error below.
      missingId: {
            id = ViewIds.actionButton;
          // titleText is taken from ViewIds.actionButton, so the field name gives no hint of the
          // id to edit in the layout.
          StateTextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText == null) {
              break missingId;
            }

          id = ViewIds.stateIcon;
          // Here iconImage is filled from ViewIds.stateIcon, while ViewIds.iconImage feeds
          // coverImage on the next lookup.
          StateImageView iconImage = ViewBindings.findChildViewById(rootView, id);
          if (iconImage == null) {
              break missingId;
            }

          id = ViewIds.iconImage;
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
          // The text ids are shifted against the field names: countText comes from
          // ViewIds.titleText and timeText from ViewIds.countText.
          TextView countText = ViewBindings.findChildViewById(rootView, id);
          if (countText == null) {
              break missingId;
            }

          id = ViewIds.countText;
          TextView timeText = ViewBindings.findChildViewById(rootView, id);
          if (timeText == null) {
              break missingId;
            }

          id = ViewIds.tagContainer;
          LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
          if (tagLayout == null) {
              break missingId;
            }

          id = ViewIds.infoLayout;
          ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
          if (infoLayout == null) {
              break missingId;
            }

          id = ViewIds.livingStatusView;
          // The generic lookup casts to the declared type, so a view with this id that is not a
          // UikitLivingStatusView throws ClassCastException instead of giving null.
          UikitLivingStatusView livingStatusView = ViewBindings.findChildViewById(rootView, id);
          if (livingStatusView == null) {
              break missingId;
            }

          id = ViewIds.recyclerView;
          // listView comes from ViewIds.recyclerView; it is the last lookup, so a miss here means
          // the ten earlier views were all present.
          RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
          if (listView == null) {
              break missingId;
            }

        // Reached only after all eleven lookups succeed; the root must be a FrameLayout or the
        // cast throws ClassCastException.
        return new RoomListBinding((FrameLayout) rootView, titleText, iconImage,
                coverImage, nameText, statusLayout, countText, timeText, tagLayout,
                infoLayout, livingStatusView, listView);
      }
      // Worked case: if tagContainer is missing, seven lookups pass, id stays at
      // ViewIds.tagContainer, and the message carries that id's full resource name from
      // getResourceName.
      throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
  }
}
