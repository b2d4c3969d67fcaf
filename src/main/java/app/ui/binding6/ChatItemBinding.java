/*
 * Wraps a layout whose root is a ConstraintLayout and exposes typed references to its avatar
 * image, name text and badge image. inflate builds the tree from StyleIds.idStyleN, optionally
 * attaches it, and passes the root to bind. bind resolves each child by id in a fixed order and
 * either returns the holder or throws with the name of the first id it could not find.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.StyleIds;
import app.ui.DimenIds;

public final class ChatItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView avatarView;

  public final TextView nameView;

  public final ImageView badgeView;

  public ChatItemBinding(ConstraintLayout rootView, ImageView avatarView, TextView nameView,
      ImageView badgeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.badgeView = badgeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes resolve against the parent while
    // the call still returns the inflated root, not the parent. With attachToParent true, addView
    // then needs a non-null parent.
    View root = inflater.inflate(StyleIds.idStyleN, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = DimenIds.avatarImage;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = DimenIds.nameText;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = DimenIds.badgeImage;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new ChatItemBinding((ConstraintLayout) rootView, avatarView, nameView, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
