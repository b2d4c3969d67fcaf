/*
 * Binds a card layout's root and twenty-three child views to typed final fields. inflate creates
 * the layout and passes its root to bind. bind resolves the children by id in a fixed order and
 * throws naming the first one that is missing. Otherwise it casts the root to ConstraintLayout and
 * builds an immutable binding.
 */
package app.ui.binding5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class FloatCardBinding implements ViewBinding {
  /**
   * Not looked up by id. It is the root view handed to bind and the value getRoot returns.
   */
  public final ConstraintLayout rootLayout;

  public final StateConstraintLayout stateLayout;

  /**
   * divider is a plain View, so bind applies no cast to it. Every other child is cast to its field
   * type, and a mismatched view throws ClassCastException.
   */
  public final View divider;

  public final ConstraintLayout contentLayout;

  public final ImageView coverImage;

  public final TextView titleText;

  public final ImageView avatarImage;

  public final ImageView badgeImage;

  public final ConstraintLayout infoLayout;

  /**
   * The cast in bind requires the view under float_layout to be a UiKitFloatConstraintLayout. The
   * same holds for state_text and footer_text with StateTextView.
   */
  public final UiKitFloatConstraintLayout floatLayout;

  public final ConstraintLayout actionLayout;

  public final StateTextView stateText;

  public final ImageView closeImage;

  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public final FrameLayout thirdFrame;

  public final FrameLayout fourthFrame;

  public final FrameLayout fifthFrame;

  public final FrameLayout sixthFrame;

  public final CardView topCard;

  public final FrameLayout seventhFrame;

  public final CardView bottomCard;

  public final TextView countText;

  public final StateTextView footerText;

  /**
   * Stores each argument as given, with no null or type checks. Only bind guarantees every view
   * was found, so direct callers must supply non-null views.
   */
  public FloatCardBinding(ConstraintLayout rootLayout, StateConstraintLayout stateLayout,
      View divider, ConstraintLayout contentLayout, ImageView coverImage, TextView titleText,
      ImageView avatarImage, ImageView badgeImage, ConstraintLayout infoLayout,
      UiKitFloatConstraintLayout floatLayout, ConstraintLayout actionLayout,
      StateTextView stateText, ImageView closeImage, FrameLayout firstFrame,
      FrameLayout secondFrame, FrameLayout thirdFrame, FrameLayout fourthFrame,
      FrameLayout fifthFrame, FrameLayout sixthFrame, CardView topCard, FrameLayout seventhFrame,
      CardView bottomCard, TextView countText, StateTextView footerText) {
    this.rootLayout = rootLayout;
    this.stateLayout = stateLayout;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.floatLayout = floatLayout;
    this.actionLayout = actionLayout;
    this.stateText = stateText;
    this.closeImage = closeImage;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
    this.sixthFrame = sixthFrame;
    this.topCard = topCard;
    this.seventhFrame = seventhFrame;
    this.bottomCard = bottomCard;
    this.countText = countText;
    this.footerText = footerText;
  }

  /**
   * Covariant return, so callers get a ConstraintLayout without casting. It is the same object
   * that was passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly.
   */
  public static FloatCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the card root itself, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(Res.LayoutIds.float_card, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a missing-view failure leaves the incomplete
      // root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and keeps the last tried id in id. The first null lookup
   * breaks out to the error path, so only a fully resolved layout reaches the constructor.
   */
  public static FloatCardBinding bind(View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      // findChildViewById searches the children of rootView, so the root's own id never matches. A
      // root that is not a ViewGroup fails here, naming state_layout.
      id = Res.ViewIds.state_layout;
      StateConstraintLayout stateLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = Res.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Res.ViewIds.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Res.ViewIds.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = Res.ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Res.ViewIds.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Res.ViewIds.badge_image;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Res.ViewIds.info_layout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = Res.ViewIds.float_layout;
      UiKitFloatConstraintLayout floatLayout =
          (UiKitFloatConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = Res.ViewIds.action_layout;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = Res.ViewIds.state_text;
      StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = Res.ViewIds.close_image;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = Res.ViewIds.first_frame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = Res.ViewIds.second_frame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = Res.ViewIds.third_frame;
      FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = Res.ViewIds.fourth_frame;
      FrameLayout fourthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = Res.ViewIds.fifth_frame;
      FrameLayout fifthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthFrame == null) {
        break missingId;
      }

      id = Res.ViewIds.sixth_frame;
      FrameLayout sixthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthFrame == null) {
        break missingId;
      }

      // top_card is looked up between sixth_frame and seventh_frame. If both top_card and
      // seventh_frame are absent, the break here leaves id at top_card, and the error names
      // top_card.
      id = Res.ViewIds.top_card;
      CardView topCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = Res.ViewIds.seventh_frame;
      FrameLayout seventhFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (seventhFrame == null) {
        break missingId;
      }

      id = Res.ViewIds.bottom_card;
      CardView bottomCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = Res.ViewIds.count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = Res.ViewIds.footer_text;
      StateTextView footerText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Only this return leaves the block normally. The root cast runs after all twenty-three
      // lookups, so a wrong root type throws ClassCastException here.
      return new FloatCardBinding((ConstraintLayout) rootView, stateLayout, divider, contentLayout,
          coverImage, titleText, avatarImage, badgeImage, infoLayout, floatLayout, actionLayout,
          stateText, closeImage, firstFrame, secondFrame, thirdFrame, fourthFrame, fifthFrame,
          sixthFrame, topCard, seventhFrame, bottomCard, countText, footerText);
    }
    // getResourceName builds the package:type/entry name for the message. It throws
    // Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
