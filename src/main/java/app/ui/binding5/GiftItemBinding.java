/*
 * Binds a gift item layout's root and eight child views to typed final fields. inflate creates the
 * layout and hands its root to bind. bind finds each child by id in order, throws naming the first
 * missing one, and otherwise builds the binding with the root cast to ConstraintLayout.
 */
package app.ui.binding5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.effect.view.view.EffectPlayerView;

public final class GiftItemBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout leftPanel;

  public final TextView leftLabel;

  public final LinearLayout rightPanel;

  public final EffectPlayerView effectPlayer;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Stores the views without checks. Only bind guarantees that none is null.
   */
  public GiftItemBinding(ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon,
      LinearLayout leftPanel, TextView leftLabel, LinearLayout rightPanel,
      EffectPlayerView effectPlayer, TextView titleText, TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftPanel = leftPanel;
    this.leftLabel = leftLabel;
    this.rightPanel = rightPanel;
    this.effectPlayer = effectPlayer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static GiftItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the item root itself, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(Res.LayoutIds.gift_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here. Attaching precedes bind, so a failed bind leaves the root
      // already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child and reports its id by name. A child of the wrong type throws
   * ClassCastException at its cast instead.
   */
  public static GiftItemBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      id = Res.ViewIds.left_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = Res.ViewIds.right_icon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = Res.ViewIds.left_panel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = Res.ViewIds.left_label;
      TextView leftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = Res.ViewIds.right_panel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player;
      EffectPlayerView effectPlayer = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer == null) {
        break missingId;
      }

      // The titleText field is filled from the gift_title_text id, so the field name and the id
      // differ.
      id = Res.ViewIds.gift_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Res.ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. Every break skips this and goes to the
      // throw.
      return new GiftItemBinding((ConstraintLayout) rootView, leftIcon, rightIcon, leftPanel,
          leftLabel, rightPanel, effectPlayer, titleText, subtitleText);
    }
    // getResourceName gives the package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
