/*
 * Holds typed references to the views of the content_layout resource and obtains them in one of
 * two ways. inflate creates the layout from LayoutIds.content_layout and hands its root to bind,
 * while bind accepts a root that already exists. bind looks up 38 child views by id in a fixed
 * order inside a labeled block. The first lookup that returns null breaks out, leaving the shared
 * id variable naming the missing view for a NullPointerException. Once bind returns, every field
 * is final and non-null, and getRoot gives back the same ConstraintLayout that bind was given.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UiKitSwitchButton;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateImageView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * As a ViewBinding, it lets callers that only know the interface reach the layout root through
 * getRoot, while callers that know this class read the public fields directly.
 */
public final class ContentLayoutBinding implements ViewBinding {
  /**
   * Root of the hierarchy. bind casts its argument to ConstraintLayout, so a layout whose top
   * element is another class fails with a ClassCastException rather than the missing-view
   * exception.
   */
  public final ConstraintLayout rootView;

  /**
   * Constraint helper from the same layout. Like every field here, it is looked up once in bind
   * and never reassigned, so a holder of this binding sees the same view instance for the
   * binding's whole life.
   */
  public final Barrier barrier;

  public final ConstraintLayout constraintLayout;

  /**
   * Bound from id state_constraint_layout. stateConstraintLayoutTwo is a separate view from id
   * state_constraint_layout_two, and both must be present for bind to succeed.
   */
  public final StateConstraintLayout stateConstraintLayout;

  public final ImageView imageViewFive;

  public final ImageView imageViewFour;

  public final ImageView imageViewOne;

  public final ImageView imageViewSeven;

  public final ImageView imageViewSix;

  public final ImageView imageViewThree;

  public final ImageView imageViewTwo;

  /**
   * Bound from id avatar_view. The cast in bind requires the inflated view to be a UikitAvatarView
   * or a subclass of it.
   */
  public final UikitAvatarView avatarView;

  public final EffectPlayerView effectPlayerFour;

  public final EffectPlayerView effectPlayerOne;

  public final EffectPlayerView effectPlayerThree;

  public final EffectPlayerView effectPlayerTwo;

  public final FrameLayout frameLayoutOne;

  public final FrameLayout frameLayoutThree;

  public final FrameLayout frameLayoutTwo;

  public final LinearLayout linearLayoutFive;

  public final LinearLayout linearLayoutFour;

  public final LinearLayout linearLayoutOne;

  public final LinearLayout linearLayoutThree;

  public final LinearLayout linearLayoutTwo;

  public final StateLinearLayout stateLinearLayout;

  public final StateConstraintLayout stateConstraintLayoutTwo;

  /**
   * Bound from id switch_button. It is typed as the library's UiKitSwitchButton, so the layout
   * must declare that class or a subclass at this id.
   */
  public final UiKitSwitchButton switchButton;

  public final StateImageView stateImageView;

  public final StateTextView stateTextView;

  public final StateTextView stateTextViewTwo;

  /**
   * A Space takes room in the layout without drawing anything. Its id is the first one bind
   * checks, so a layout lacking it reports spacer as missing even when other views are absent too.
   */
  public final Space spacer;

  public final TextView textViewEight;

  public final TextView textViewFive;

  public final TextView textViewFour;

  public final TextView textViewOne;

  public final TextView textViewSeven;

  public final TextView textViewSix;

  public final TextView textViewThree;

  public final TextView textViewTwo;

  /**
   * Takes every view by position, in the order bind finds them, which is not the order the fields
   * are declared. Many parameters share a type such as ImageView or TextView, so swapping two
   * arguments still compiles and silently stores the wrong view in a field.
   */
  public ContentLayoutBinding(ConstraintLayout rootView, Space spacer, Barrier barrier,
      ConstraintLayout constraintLayout, StateConstraintLayout stateConstraintLayout,
      ImageView imageViewOne, ImageView imageViewTwo, ImageView imageViewThree,
      EffectPlayerView effectPlayerOne, EffectPlayerView effectPlayerTwo,
      EffectPlayerView effectPlayerThree, EffectPlayerView effectPlayerFour,
      ImageView imageViewFour, ImageView imageViewFive, LinearLayout linearLayoutOne,
      LinearLayout linearLayoutTwo, TextView textViewOne, LinearLayout linearLayoutThree,
      TextView textViewTwo, StateConstraintLayout stateConstraintLayoutTwo,
      UiKitSwitchButton switchButton, TextView textViewThree, FrameLayout frameLayoutOne,
      TextView textViewFour, UikitAvatarView avatarView, ImageView imageViewSix,
      TextView textViewFive, StateLinearLayout stateLinearLayout, StateTextView stateTextView,
      LinearLayout linearLayoutFour, LinearLayout linearLayoutFive, FrameLayout frameLayoutTwo,
      StateImageView stateImageView, TextView textViewSix, FrameLayout frameLayoutThree,
      TextView textViewSeven, TextView textViewEight, StateTextView stateTextViewTwo,
      ImageView imageViewSeven) {
    // Assignments follow field declaration order rather than parameter order. Each parameter is
    // stored exactly once. The constructor checks nothing itself; non-null arguments are
    // guaranteed only when it is reached through bind.
    this.rootView = rootView;
    this.barrier = barrier;
    this.constraintLayout = constraintLayout;
    this.stateConstraintLayout = stateConstraintLayout;
    this.imageViewFive = imageViewFive;
    this.imageViewFour = imageViewFour;
    this.imageViewOne = imageViewOne;
    this.imageViewSeven = imageViewSeven;
    this.imageViewSix = imageViewSix;
    this.imageViewThree = imageViewThree;
    this.imageViewTwo = imageViewTwo;
    this.avatarView = avatarView;
    this.effectPlayerFour = effectPlayerFour;
    this.effectPlayerOne = effectPlayerOne;
    this.effectPlayerThree = effectPlayerThree;
    this.effectPlayerTwo = effectPlayerTwo;
    this.frameLayoutOne = frameLayoutOne;
    this.frameLayoutThree = frameLayoutThree;
    this.frameLayoutTwo = frameLayoutTwo;
    this.linearLayoutFive = linearLayoutFive;
    this.linearLayoutFour = linearLayoutFour;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutTwo = linearLayoutTwo;
    this.stateLinearLayout = stateLinearLayout;
    this.stateConstraintLayoutTwo = stateConstraintLayoutTwo;
    this.switchButton = switchButton;
    this.stateImageView = stateImageView;
    this.stateTextView = stateTextView;
    this.stateTextViewTwo = stateTextViewTwo;
    this.spacer = spacer;
    this.textViewEight = textViewEight;
    this.textViewFive = textViewFive;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewSeven = textViewSeven;
    this.textViewSix = textViewSix;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
  }

  /**
   * Returns the stored root unchanged. After inflate this is the freshly inflated top view of
   * content_layout, and all the other fields are views found below it.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates LayoutIds.content_layout and binds it. When attachToParent is true, parent must be
   * non-null or addView throws. When it is false, parent may be null and the caller decides where
   * getRoot is placed.
   */
  public static ContentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent's type without attaching it. Inflating attached would make inflate return
    // parent instead of the layout's own root.
    View root = inflater.inflate(LayoutIds.content_layout, parent, false);
    // The attach step is done by hand so that root stays the layout's top view either way, which
    // is the view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so with attachToParent true a missing view throws
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and returns a binding, or throws
   * NullPointerException naming the first id not found. It inflates nothing, so it also works on a
   * content_layout hierarchy created elsewhere, provided its top view is a ConstraintLayout.
   */
  public static ContentLayoutBinding bind(View rootView) {
    // Holds the id of the lookup in progress. It is written before each search so that, on a
    // break, it still names the view that was not found.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a pass in which every
    // lookup succeeds returns from inside it.
    missingId: {
      id = ViewIds.spacer;
      // ViewBindings.findChildViewById searches the views below rootView for the id and returns
      // null rather than throwing when none matches. The cast throws ClassCastException if a view
      // with this id has a different class.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      // Example: if spacer is found but barrier is not, the break happens here with id equal to
      // ViewIds.barrier, and none of the remaining 36 lookups run.
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.state_constraint_layout;
      StateConstraintLayout stateConstraintLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.image_view_one;
      ImageView imageViewOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = ViewIds.image_view_two;
      ImageView imageViewTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = ViewIds.image_view_three;
      ImageView imageViewThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      // Each of the four effect player ids, effect_player_one through effect_player_four, is
      // checked on its own, so a single missing player view stops the whole bind.
      id = ViewIds.effect_player_one;
      EffectPlayerView effectPlayerOne = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerOne == null) {
        break missingId;
      }

      id = ViewIds.effect_player_two;
      EffectPlayerView effectPlayerTwo = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerTwo == null) {
        break missingId;
      }

      id = ViewIds.effect_player_three;
      EffectPlayerView effectPlayerThree = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerThree == null) {
        break missingId;
      }

      id = ViewIds.effect_player_four;
      EffectPlayerView effectPlayerFour = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerFour == null) {
        break missingId;
      }

      id = ViewIds.image_view_four;
      ImageView imageViewFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = ViewIds.image_view_five;
      ImageView imageViewFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_one;
      LinearLayout linearLayoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_two;
      LinearLayout linearLayoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.text_view_one;
      TextView textViewOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_three;
      LinearLayout linearLayoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = ViewIds.text_view_two;
      TextView textViewTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = ViewIds.state_constraint_layout_two;
      StateConstraintLayout stateConstraintLayoutTwo = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayoutTwo == null) {
        break missingId;
      }

      // The switch, avatar and state-view lookups follow the same pattern with library widget
      // classes; a null stops binding, and a view of the wrong class fails in the cast instead.
      id = ViewIds.switch_button;
      UiKitSwitchButton switchButton = (UiKitSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = ViewIds.text_view_three;
      TextView textViewThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = ViewIds.frame_layout_one;
      FrameLayout frameLayoutOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOne == null) {
        break missingId;
      }

      id = ViewIds.text_view_four;
      TextView textViewFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = ViewIds.avatar_view;
      UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.image_view_six;
      ImageView imageViewSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = ViewIds.text_view_five;
      TextView textViewFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = ViewIds.state_linear_layout;
      StateLinearLayout stateLinearLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.state_text_view;
      StateTextView stateTextView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_four;
      LinearLayout linearLayoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFour == null) {
        break missingId;
      }

      id = ViewIds.linear_layout_five;
      LinearLayout linearLayoutFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFive == null) {
        break missingId;
      }

      id = ViewIds.frame_layout_two;
      FrameLayout frameLayoutTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.state_image_view;
      StateImageView stateImageView = (StateImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateImageView == null) {
        break missingId;
      }

      id = ViewIds.text_view_six;
      TextView textViewSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = ViewIds.frame_layout_three;
      FrameLayout frameLayoutThree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutThree == null) {
        break missingId;
      }

      id = ViewIds.text_view_seven;
      TextView textViewSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = ViewIds.text_view_eight;
      TextView textViewEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = ViewIds.state_text_view_two;
      StateTextView stateTextViewTwo = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewTwo == null) {
        break missingId;
      }

      // Last of the 38 lookups; reaching the return below means every id resolved to a view of the
      // expected class.
      id = ViewIds.image_view_seven;
      ImageView imageViewSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      // Arguments are passed in constructor parameter order, which here matches lookup order. The
      // root is cast only now, so a root of the wrong class passes every search before failing
      // here.
      return new ContentLayoutBinding((ConstraintLayout) rootView, spacer, barrier,
          constraintLayout, stateConstraintLayout, imageViewOne, imageViewTwo, imageViewThree,
          effectPlayerOne, effectPlayerTwo, effectPlayerThree, effectPlayerFour, imageViewFour,
          imageViewFive, linearLayoutOne, linearLayoutTwo, textViewOne, linearLayoutThree,
          textViewTwo, stateConstraintLayoutTwo, switchButton, textViewThree, frameLayoutOne,
          textViewFour, avatarView, imageViewSix, textViewFive, stateLinearLayout, stateTextView,
          linearLayoutFour, linearLayoutFive, frameLayoutTwo, stateImageView, textViewSix,
          frameLayoutThree, textViewSeven, textViewEight, stateTextViewTwo, imageViewSeven);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, as it does in EffectPanelBinding and
    // PlaceholderRefreshBinding, so one catch clause covers a failed bind in any of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
