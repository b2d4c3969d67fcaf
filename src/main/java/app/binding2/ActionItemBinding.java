/*
 * Inflates or wraps the LayoutIds.actionItem view tree and exposes its ConstraintLayout root and
 * three required children as final fields. inflateWithParent inflates the tree detached, adds the
 * root to the parent only when asked, then passes the root to bind. bind looks up each child by
 * id, in a fixed order. It either builds the binding or throws with the resource name of the first
 * id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class ActionItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final StateTextView titleText;

    public final ImageView iconImage;

    public final StateTextView actionText;

    public ActionItemBinding(
            ConstraintLayout rootView,
            StateTextView titleText,
            ImageView iconImage,
            StateTextView actionText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionText = actionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionItemBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attach set to false lets the inflater build the root's layout
        // params from the parent while leaving the add to the step below. A null parent works only
        // with attachToParent false, since addView on null throws NullPointerException.
        View root = inflater.inflate(LayoutIds.actionItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionItemBinding bind(View rootView) {
      int id;
      // Any missing child view breaks out to the shared error below.
      missingId: {
            id = ViewIds.followText;
          // titleText is filled from the followText id, so field names do not match id names here.
          // id always holds the id tried last, which is the one the error message reports.
          StateTextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText == null) {
              break missingId;
            }

          id = ViewIds.actionIcon;
          ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
          if (iconImage == null) {
              break missingId;
            }

          id = ViewIds.actionLabel;
          StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
          if (actionText == null) {
              break missingId;
            }

        // Reached only when all three lookups found a view; the root must itself be a
        // ConstraintLayout, or the cast throws ClassCastException.
        return new ActionItemBinding((ConstraintLayout) rootView, titleText, iconImage,
                actionText);
      }
      throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
  }
}
