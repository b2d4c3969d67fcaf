/*
 * View binding with only a bind method. It finds an icon image and a message text under a
 * ConstraintLayout root and wraps the three views. bind throws NullPointerException naming the
 * first missing id, so a returned binding has every field set.
 */
package app.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.ViewIds;

public final class ImageTextSimpleBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  public ImageTextSimpleBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
      @NonNull TextView messageText) {
    this.root = root;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the missing id for the message.
    missingId: {
      id = ViewIds.simple_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.simple_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ImageTextSimpleBinding((ConstraintLayout) rootView, iconImage, messageText);
    }
    // Reached only through a break; getResourceName gives the readable id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
