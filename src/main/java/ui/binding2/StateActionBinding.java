/*
 * Binds a FrameLayout-rooted layout with seven images, four text views, a StateTextView, an SVG
 * view and a LinearLayout container. Only bind is provided, so the caller supplies an already
 * inflated root. bind resolves the fourteen children by ID in field order and builds the binding
 * once all are found. Otherwise it throws a NullPointerException naming the first ID whose lookup
 * returned null.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obrovan.core.uikit.view.UiKitSvgView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.ViewIds;

public final class StateActionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final UiKitSvgView svgView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textFour;

  /**
   * Accepts the views without checking them; bind is what supplies found, correctly cast children.
   */
  public StateActionBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull ImageView imageSix, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull ImageView imageSeven,
      @NonNull StateTextView stateText, @NonNull UiKitSvgView svgView,
      @NonNull LinearLayout containerLayout, @NonNull TextView textFour) {
    this.rootLayout = rootLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.imageSeven = imageSeven;
    this.stateText = stateText;
    this.svgView = svgView;
    this.containerLayout = containerLayout;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StateActionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value tells the exception which lookup
    // failed. For example, if actionSvg resolves but actionContainer does not, the message names
    // actionContainer.
    int id;
    missingId: {
      id = ViewIds.actionImageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.actionImageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Several fields are found with ID constants that other bindings here also use:
      // editImageSecond, editImageFourth, profileImage7, profileImage8, profileText5 and
      // profileText6. Lookups are confined to rootView's subtree, so each constant resolves to the
      // view in this layout that carries that ID.
      id = ViewIds.editImageSecond;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.profileImage7;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ViewIds.editImageFourth;
      ImageView imageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = ViewIds.actionImageSix;
      ImageView imageSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = ViewIds.actionTextOne;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.actionTextTwo;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.profileText5;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.profileImage8;
      ImageView imageSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = ViewIds.actionStateText;
      // A view under actionStateText that is not a StateTextView throws ClassCastException here,
      // not the missing-view NullPointerException.
      StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = ViewIds.actionSvg;
      UiKitSvgView svgView = (UiKitSvgView) ViewBindings.findChildViewById(rootView, id);
      if (svgView == null) {
        break missingId;
      }

      id = ViewIds.actionContainer;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.profileText6;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all fourteen lookups succeed.
      return new StateActionBinding((FrameLayout) rootView, imageOne, imageTwo, imageThree,
          imageFour, imageFive, imageSix, textOne, textTwo, textThree, imageSeven, stateText,
          svgView, containerLayout, textFour);
    }
    // Reached only through a break. The resource-name lookup on id produces the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
