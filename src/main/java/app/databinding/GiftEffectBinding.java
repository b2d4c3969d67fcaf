/*
 * Holds the views of LayoutIds.giftEffect: a ConstraintLayout root with a bottom bar, four
 * EffectPlayerView instances, two StateImageView instances, a floating layout and a title.
 * inflate() creates the root and passes it to bind(). bind() finds each child by id in a fixed
 * order and either builds the binding or throws for the first id it could not find. The root is
 * stored twice, as rootView and as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateImageView;

public final class GiftEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final EffectPlayerView effectLeft;

  @NonNull
  public final EffectPlayerView effectBottom;

  @NonNull
  public final EffectPlayerView effectCenter;

  @NonNull
  public final StateImageView stateLeft;

  @NonNull
  public final StateImageView stateRight;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final UiKitFloatConstraintLayout floatLayout;

  @NonNull
  public final EffectPlayerView effectRight;

  @NonNull
  public final TextView titleText;

  /**
   * Public and unchecked: arguments are stored by position. bind() passes the same root view as
   * both the first and the eighth argument.
   */
  public GiftEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull EffectPlayerView effectLeft,
      @NonNull EffectPlayerView effectBottom, @NonNull EffectPlayerView effectCenter,
      @NonNull StateImageView stateLeft, @NonNull StateImageView stateRight,
      @NonNull ConstraintLayout container, @NonNull UiKitFloatConstraintLayout floatLayout,
      @NonNull EffectPlayerView effectRight, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.effectLeft = effectLeft;
    this.effectBottom = effectBottom;
    this.effectCenter = effectCenter;
    this.stateLeft = stateLeft;
    this.stateRight = stateRight;
    this.container = container;
    this.floatLayout = floatLayout;
    this.effectRight = effectRight;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.giftEffect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftEffectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so that a break leaves the failing id for the error message
    // below.
    missingId: {
      id = ViewIds.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds.effectLeft;
      EffectPlayerView effectLeft = ViewBindings.findChildViewById(rootView, id);
      if (effectLeft == null) {
        break missingId;
      }

      id = ViewIds.effectBottom;
      EffectPlayerView effectBottom = ViewBindings.findChildViewById(rootView, id);
      if (effectBottom == null) {
        break missingId;
      }

      id = ViewIds.effectCenter;
      EffectPlayerView effectCenter = ViewBindings.findChildViewById(rootView, id);
      if (effectCenter == null) {
        break missingId;
      }

      id = ViewIds.stateLeft;
      StateImageView stateLeft = ViewBindings.findChildViewById(rootView, id);
      if (stateLeft == null) {
        break missingId;
      }

      id = ViewIds.stateRight;
      StateImageView stateRight = ViewBindings.findChildViewById(rootView, id);
      if (stateRight == null) {
        break missingId;
      }

      // The root itself is the container; it is cast rather than looked up. The cast comes after
      // the first six lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // only if those six views were all found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.floatLayout;
      UiKitFloatConstraintLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = ViewIds.effectRight;
      EffectPlayerView effectRight = ViewBindings.findChildViewById(rootView, id);
      if (effectRight == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container appears twice because the constructor's first and eighth parameters both take
      // the root, making rootView and container the same object.
      return new GiftEffectBinding(container, bottomBar, effectLeft, effectBottom,
          effectCenter, stateLeft, stateRight, container, floatLayout, effectRight, titleText);
    }
    // For example, with bottomBar and effectLeft present but effectBottom absent, the message
    // names effectBottom's resource and no later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
