/*
 * Binds the card_images layout. bind requires four views, found by resource ID under a
 * ConstraintLayout root, and throws naming the first absent one. inflate inflates
 * LayoutIds.card_images and then passes it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * UI card image item.
 */
public final class CardImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view with ID card_avatar_image.
   */
  @NonNull
  public final ImageView reportItemDeleteBtn;

  /**
   * Filled from the view with ID card_view, a CardView nested under the root.
   */
  @NonNull
  public final CardView reportItemPictureCv;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public CardImagesBinding(@NonNull ConstraintLayout root, @NonNull ImageView reportItemDeleteBtn,
      @NonNull CardView reportItemPictureCv, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.root = root;
    this.reportItemDeleteBtn = reportItemDeleteBtn;
    this.reportItemPictureCv = reportItemPictureCv;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @SuppressWarnings("PointlessNullableCheck")
  @NonNull
  public static CardImagesBinding bind(@NonNull View view) {
    // The four lookups run in field order; the first null ends bind with a NullPointerException
    // carrying that ID's resource name.
    ImageView reportItemDeleteBtn = ViewBindings.findChildViewById(view, ViewIds.card_avatar_image);
    if (reportItemDeleteBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.card_avatar_image)));
    }

    CardView reportItemPictureCv = ViewBindings.findChildViewById(view, ViewIds.card_view);
    if (reportItemPictureCv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.card_view)));
    }

    ImageView firstImage = ViewBindings.findChildViewById(view, ViewIds.card_first_image);
    if (firstImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.card_first_image)));
    }

    ImageView secondImage = ViewBindings.findChildViewById(view, ViewIds.card_second_image);
    if (secondImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.card_second_image)));
    }

    // The root cast runs last, so a root that is not a ConstraintLayout fails with
    // ClassCastException only after all four children were found.
    return new CardImagesBinding((ConstraintLayout) view, reportItemDeleteBtn, reportItemPictureCv, firstImage,
        secondImage);
  }

  /**
   * parent is required here. The inflater uses it for the root's layout params even when
   * attachToParent is false, and addView uses it when attachToParent is true.
   */
  @NonNull
  public static CardImagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.card_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
