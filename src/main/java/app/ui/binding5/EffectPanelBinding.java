/*
 * Holds typed references to the views of the effect_panel layout. inflate creates the layout from
 * LayoutIds.effect_panel and passes its root to bind, while bind accepts a root that already
 * exists. bind searches for 24 child ids in a fixed order, breaking out of a labeled block at the
 * first null so that the shared id variable names the missing view in the thrown
 * NullPointerException. Field names here do not follow the ids they are bound from, so the lookup
 * lines in bind, not the names, show which view each field holds.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.stateview.StateImageView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * Implements ViewBinding, so getRoot exposes the panel's top ConstraintLayout while the public
 * final fields give direct access to the 24 child views.
 */
public final class EffectPanelBinding implements ViewBinding {
  /**
   * Root of the panel. bind casts its argument to ConstraintLayout only after all child lookups
   * succeed, so a root of another class fails there with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ConstraintLayout constraintLayout;

  /**
   * Bound from id effect_player_one. effectPlayerThree and effectPlayerTwo come from
   * effect_player_five and effect_player_six; no field here reads effect_player_two, three or
   * four.
   */
  public final EffectPlayerView effectPlayerOne;

  public final EffectPlayerView effectPlayerThree;

  public final EffectPlayerView effectPlayerTwo;

  /**
   * Holds the view with id image_view_two. imageViewThree and imageViewTwo come from
   * image_view_four and image_view_five, so a field's number does not match its id.
   */
  public final ImageView imageViewOne;

  public final ImageView imageViewThree;

  public final ImageView imageViewTwo;

  /**
   * Bound from id linear_layout_one. linearLayoutOne, linearLayoutTwo and linearLayoutThree come
   * from linear_layout_two, linear_layout_five and linear_layout_three respectively.
   */
  public final LinearLayout linearLayoutFour;

  public final LinearLayout linearLayoutOne;

  public final LinearLayout linearLayoutThree;

  public final LinearLayout linearLayoutTwo;

  public final StateLinearLayout stateLinearLayout;

  /**
   * Bound from id state_image_view_two, and stateImageViewTwo from state_image_view_three.
   * Likewise stateLinearLayout and stateTextView come from the _two and _three ids of their kinds.
   */
  public final StateImageView stateImageView;

  public final StateImageView stateImageViewTwo;

  public final StateTextView stateTextView;

  /**
   * Bound from id frame_layout_two. frameLayoutOne, frameLayoutThree and frameLayoutTwo come from
   * frame_layout_four, frame_layout_five and frame_layout_six.
   */
  public final FrameLayout frameLayoutFour;

  public final FrameLayout frameLayoutOne;

  public final FrameLayout frameLayoutThree;

  public final FrameLayout frameLayoutTwo;

  /**
   * Bound from id text_view_one. textViewThree, textViewOne and textViewTwo come from
   * text_view_two, text_view_nine and text_view_seven.
   */
  public final TextView textViewFour;

  public final TextView textViewOne;

  public final TextView textViewThree;

  public final TextView textViewTwo;

  /**
   * Parameters follow the order of the lookups in bind, not the field order. Several share a type,
   * so a swapped pair compiles and stores the wrong view in a field.
   */
  public EffectPanelBinding(ConstraintLayout rootView, Barrier barrier,
      ConstraintLayout constraintLayout, ImageView imageViewOne,
      EffectPlayerView effectPlayerOne, EffectPlayerView effectPlayerThree,
      EffectPlayerView effectPlayerTwo, ImageView imageViewThree,
      ImageView imageViewTwo, LinearLayout linearLayoutFour,
      LinearLayout linearLayoutOne, TextView textViewFour, LinearLayout linearLayoutThree,
      TextView textViewThree, LinearLayout linearLayoutTwo, FrameLayout frameLayoutFour,
      FrameLayout frameLayoutOne, StateLinearLayout stateLinearLayout,
      StateTextView stateTextView, FrameLayout frameLayoutThree,
      StateImageView stateImageView, TextView textViewOne, FrameLayout frameLayoutTwo,
      StateImageView stateImageViewTwo, TextView textViewTwo) {
    // Each argument is stored once without checks; only a call through bind guarantees that none
    // is null.
    this.rootView = rootView;
    this.barrier = barrier;
    this.constraintLayout = constraintLayout;
    this.effectPlayerOne = effectPlayerOne;
    this.effectPlayerThree = effectPlayerThree;
    this.effectPlayerTwo = effectPlayerTwo;
    this.imageViewOne = imageViewOne;
    this.imageViewThree = imageViewThree;
    this.imageViewTwo = imageViewTwo;
    this.linearLayoutFour = linearLayoutFour;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutTwo = linearLayoutTwo;
    this.stateLinearLayout = stateLinearLayout;
    this.stateImageView = stateImageView;
    this.stateImageViewTwo = stateImageViewTwo;
    this.stateTextView = stateTextView;
    this.frameLayoutFour = frameLayoutFour;
    this.frameLayoutOne = frameLayoutOne;
    this.frameLayoutThree = frameLayoutThree;
    this.frameLayoutTwo = frameLayoutTwo;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
  }

  /**
   * Returns the root given to the constructor; every other field is a view found below it.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates LayoutIds.effect_panel and binds it. With attachToParent true, parent must be
   * non-null or addView throws.
   */
  public static EffectPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the panel's own top view, which bind needs,
    // while parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.effect_panel, parent, false);
    // The root is added only after inflating, so a failing bind below leaves it already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 24 required children and builds the binding, or throws NullPointerException
   * naming the first id not found.
   */
  public static EffectPanelBinding bind(View rootView) {
    // Updated before every search so that, after a break, it holds the id of the view that was
    // absent.
    int id;
    missingId: {
      id = ViewIds.barrier;
      // findChildViewById returns null when no view below rootView has the id; the cast throws
      // ClassCastException if the found view has another class.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.image_view_two;
      ImageView imageViewOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = ViewIds.effect_player_one;
      EffectPlayerView effectPlayerOne = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerOne == null) {
        break missingId;
      }

      id = ViewIds.effect_player_five;
      // Example: if every earlier lookup succeeds but effect_player_five is absent, id equals
      // ViewIds.effect_player_five at the break, and the message names that resource.
      EffectPlayerView effectPlayerThree = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerThree == null) {
        break missingId;
      }

      id = ViewIds.effect_player_six;
      EffectPlayerView effectPlayerTwo = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerTwo == null) {
        break missingId;
      }

      id = ViewIds.image_view_four;
      ImageView imageViewThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = ViewIds.image_view_five;
      ImageView imageViewTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_one;
      LinearLayout linearLayoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFour == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_two;
      LinearLayout linearLayoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = ViewIds.text_view_one;
      TextView textViewFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_three;
      LinearLayout linearLayoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = ViewIds.text_view_two;
      TextView textViewThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_five;
      LinearLayout linearLayoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.frame_layout_two;
      FrameLayout frameLayoutFour = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFour == null) {
        break missingId;
      }

      id = ViewIds.frame_layout_four;
      FrameLayout frameLayoutOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOne == null) {
        break missingId;
      }

      id = ViewIds.state_linear_layout_two;
      StateLinearLayout stateLinearLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.state_text_view_three;
      StateTextView stateTextView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = ViewIds.frame_layout_five;
      FrameLayout frameLayoutThree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutThree == null) {
        break missingId;
      }

      id = ViewIds.state_image_view_two;
      StateImageView stateImageView = (StateImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateImageView == null) {
        break missingId;
      }

      id = ViewIds.text_view_nine;
      TextView textViewOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = ViewIds.frame_layout_six;
      FrameLayout frameLayoutTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.state_image_view_three;
      StateImageView stateImageViewTwo = (StateImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateImageViewTwo == null) {
        break missingId;
      }

      // Final lookup; passing it means all 24 ids resolved.
      id = ViewIds.text_view_seven;
      TextView textViewTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters one for one.
      return new EffectPanelBinding((ConstraintLayout) rootView, barrier, constraintLayout,
          imageViewOne, effectPlayerOne, effectPlayerThree, effectPlayerTwo, imageViewThree,
          imageViewTwo, linearLayoutFour, linearLayoutOne, textViewFour, linearLayoutThree,
          textViewThree, linearLayoutTwo, frameLayoutFour, frameLayoutOne, stateLinearLayout,
          stateTextView, frameLayoutThree, stateImageView, textViewOne, frameLayoutTwo,
          stateImageViewTwo, textViewTwo);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
