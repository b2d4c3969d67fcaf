/*
 * Holds the views of the live room content layout: bottom, input, operate, pip and slider regions,
 * an error layout with a Group, title and banner texts, a game container, audio and video gift
 * icons, and three room background views (effect player, image, SVGA). The inflate overloads
 * create the tree and pass it to bind, which resolves 16 ids in a fixed order and builds the
 * binding only when all are found, so no field is ever null. Unlike most bindings in this package,
 * the root is a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UiKitSVGAImageView;

/**
 * View binding of res/layout/live_room_content.xml: the views the live screens look up by id.
 */
public final class LiveRoomContentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references, so setting
   * those views' visibility directly can be overridden when the group updates.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final FrameLayout operateLayout;

  @NonNull
  public final FrameLayout pipLayout;

  @NonNull
  public final ConstraintLayout sliderLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final ImageView audioGiftIcon;

  @NonNull
  public final ImageView videoGiftIcon;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  /**
   * The three background views are all required by bind, so each must exist in the layout
   * whichever of them is shown.
   */
  @NonNull
  public final EffectPlayerView roomBgEffectView;

  @NonNull
  public final ImageView roomBgImageView;

  @NonNull
  public final UiKitSVGAImageView roomBgSvgaView;

  /**
   * Private, so only bind constructs it. Several neighbouring parameters share a type
   * (ConstraintLayout, FrameLayout, ImageView, TextView), so the order here must match bind's
   * final return or views would be silently swapped.
   */
  private LiveRoomContentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout errorLayout, @NonNull Group group, @NonNull FrameLayout inputLayout, @NonNull FrameLayout operateLayout, @NonNull FrameLayout pipLayout, @NonNull ConstraintLayout sliderLayout, @NonNull TextView titleText, @NonNull FrameLayout gameContainer, @NonNull ImageView audioGiftIcon, @NonNull ImageView videoGiftIcon, @NonNull ConstraintLayout bannerLayout, @NonNull TextView bannerText, @NonNull EffectPlayerView roomBgEffectView, @NonNull ImageView roomBgImageView, @NonNull UiKitSVGAImageView roomBgSvgaView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.errorLayout = errorLayout;
    this.group = group;
    this.inputLayout = inputLayout;
    this.operateLayout = operateLayout;
    this.pipLayout = pipLayout;
    this.sliderLayout = sliderLayout;
    this.titleText = titleText;
    this.gameContainer = gameContainer;
    this.audioGiftIcon = audioGiftIcon;
    this.videoGiftIcon = videoGiftIcon;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
    this.roomBgEffectView = roomBgEffectView;
    this.roomBgImageView = roomBgImageView;
    this.roomBgSvgaView = roomBgSvgaView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, leaving id set to
    // the id that failed.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches below rootView, not rootView itself, and casts the result to
      // the declared type, so a view of the wrong class fails with ClassCastException rather than
      // the NullPointerException below.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.input_layout;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      FrameLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.pip_layout;
      FrameLayout pipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipLayout == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      ConstraintLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // For example, if game_container is missing, the eight lookups before it succeed and the
      // exception names game_container.
      id = R.id.game_container;
      FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.audio_gift_icon;
      ImageView audioGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioGiftIcon == null) {
        break missingId;
      }

      id = R.id.video_gift_icon;
      ImageView videoGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoGiftIcon == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.room_bg_effect_view;
      EffectPlayerView roomBgEffectView = ViewBindings.findChildViewById(rootView, id);
      if (roomBgEffectView == null) {
        break missingId;
      }

      id = R.id.room_bg_image_view;
      ImageView roomBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (roomBgImageView == null) {
        break missingId;
      }

      id = R.id.room_bg_svga_view;
      UiKitSVGAImageView roomBgSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (roomBgSvgaView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all 16 lookups pass; a root of another class
      // throws ClassCastException here.
      return new LiveRoomContentBinding((FrameLayout) rootView, bottomLayout, errorLayout, group, inputLayout, operateLayout, pipLayout, sliderLayout, titleText, gameContainer, audioGiftIcon, videoGiftIcon, bannerLayout, bannerText, roomBgEffectView, roomBgImageView, roomBgSvgaView);
    }
    // Only a break reaches this point, so the message ends with the first missing id's resource
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
