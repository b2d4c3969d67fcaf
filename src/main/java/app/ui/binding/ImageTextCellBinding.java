/*
 * Checks that a ConstraintLayout root contains an icon under cell_icon_image and a label under
 * cell_label_text, then wraps all three views. bind is the only factory, so the caller supplies an
 * already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.ViewIds;

/**
 * UI image text cell.
 */
public final class ImageTextCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public ImageTextCellBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.root = root;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @SuppressWarnings("PointlessNullableCheck")
  @NonNull
  public static ImageTextCellBinding bind(@NonNull View view) {
    // The icon is looked up before the label, so a view missing both reports cell_icon_image.
    ImageView iconImage = ViewBindings.findChildViewById(view, ViewIds.cell_icon_image);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.cell_icon_image)));
    }

    TextView labelText = ViewBindings.findChildViewById(view, ViewIds.cell_label_text);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.cell_label_text)));
    }

    // The root cast happens last and throws ClassCastException if view is not a ConstraintLayout.
    return new ImageTextCellBinding((ConstraintLayout) view, iconImage, labelText);
  }
}
