/*
 * Binds the views of the effect layout: inflate builds the view tree and hands its root to bind,
 * which looks up each required child by id and stores every found view in a final field. If any
 * child is missing, bind throws a NullPointerException naming it instead. The root view is kept
 * twice, as rootLayout and as containerLayout. The fields are filled once at construction, so
 * later changes to the hierarchy are not reflected in them.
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

import com.obrovan.core.effect.view.view.EffectPlayerView;

import member.privileges.IdRes;
import app.res.primary.LayoutIds;

public final class EffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EffectPlayerView effectPlayer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Takes views that are already resolved; bind is the usual caller and passes the root, cast to
   * ConstraintLayout, for both rootView and containerLayout.
   */
  public EffectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout containerLayout,
      @NonNull EffectPlayerView effectPlayer, @NonNull TextView titleText,
      @NonNull ImageView giftImage, @NonNull View dividerView, @NonNull TextView countText,
      @NonNull ImageView iconImage) {
    this.rootLayout = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.containerLayout = containerLayout;
    this.effectPlayer = effectPlayer;
    this.titleText = titleText;
    this.giftImage = giftImage;
    this.dividerView = dividerView;
    this.countText = countText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params and the call returns
    // the inflated root rather than the parent; adding the root to the parent is done explicitly
    // below.
    View root = inflater.inflate(LayoutIds.effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectBinding bind(@NonNull View rootView) {
    // The root view also serves as the container layout.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, while id still
    // holds the id that failed. For example, if back_image is found but close_image is not, the
    // exception message carries close_image's resource name.
    missingId: {
      id = IdRes.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = IdRes.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before effect_player is searched for.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = IdRes.effect_player;
      EffectPlayerView effectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer == null) {
        break missingId;
      }

      id = IdRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = IdRes.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = IdRes.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new EffectBinding((ConstraintLayout) rootView, backImage, closeImage,
          containerLayout, effectPlayer, titleText, giftImage, dividerView, countText, iconImage);
    }
    // getResourceName gives the full package:type/entry form of the failed id; it is used only to
    // build the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
