/*
 * Binds the simple card layout: inflate loads it and passes the root to bind. bind looks up the
 * avatar ImageView and then the name TextView among the root's descendants. It wraps both, with
 * the root cast to ConstraintLayout, in a holder with final fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import member.privileges.IdRes;
import app.res.primary.LayoutIds;

public final class SimpleCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  public SimpleCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView nameText) {
    this.rootLayout = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimpleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the card root itself even when parent is
    // given; the root is added to parent only if attachToParent is true.
    View root = inflater.inflate(LayoutIds.simple_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // This lookup runs only after avatar_image was found, so if both views are missing the error
      // names avatar_image.
      id = IdRes.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new SimpleCardBinding((ConstraintLayout) rootView, avatarImage, nameText);
    }
    // The thrown message is the fixed prefix followed by the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
