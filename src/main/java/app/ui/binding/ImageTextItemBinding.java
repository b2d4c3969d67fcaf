/*
 * Inflates or wraps the image_text_item layout. bind requires an icon under icon_image and a label
 * under item_label_text below a ConstraintLayout root. inflate builds that tree from
 * LayoutIds.image_text_item and then calls bind. It uses the same icon_image ID as
 * ImageTextRowBinding; only the label ID and the layout differ.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * UI image text item.
 */
public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public ImageTextItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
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
  public static ImageTextItemBinding bind(@NonNull View view) {
    // Lookup order decides the error: with both children absent, the message names icon_image.
    ImageView iconImage = ViewBindings.findChildViewById(view, ViewIds.icon_image);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.icon_image)));
    }

    TextView labelText = ViewBindings.findChildViewById(view, ViewIds.item_label_text);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.item_label_text)));
    }

    return new ImageTextItemBinding((ConstraintLayout) view, iconImage, labelText);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params without attaching it; addView below attaches
    // the root only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failure can leave the root attached to parent.
    return bind(root);
  }
}
