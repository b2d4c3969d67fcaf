/*
 * Holds typed references to the views of the effect_player_layout resource: a ConstraintLayout
 * root, four edge frames (top, left, right, bottom), thirty-six EffectPlayerView views, an overlay
 * and a footer ConstraintLayout, and four numbered frames. Callers either call inflate, which
 * inflates the layout and then calls bind, or pass an already inflated root straight to bind. bind
 * looks up all forty-six children by id before it calls the constructor, so a returned binding
 * exists only when every view was found. If a view is absent, bind throws an exception that names
 * the first absent id. The fields are final, so each binding keeps pointing at the same views for
 * its whole life.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * Every field is public and final and is set only in the constructor. inflate and bind call the
 * constructor only after every lookup has returned a view, so bindings they return hold no null
 * references.
 */
public final class EffectPlayerLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout. getRoot returns this view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * The thirty-six player fields are declared in string order of their names (1, 10, 11, ..., 19,
   * 2, 20, ...), not in numeric order. bind and the constructor handle them in numeric order, with
   * overlayLayout placed between 18 and 19.
   */
  @NonNull
  public final EffectPlayerView effectPlayer1;

  @NonNull
  public final EffectPlayerView effectPlayer10;

  @NonNull
  public final EffectPlayerView effectPlayer11;

  @NonNull
  public final EffectPlayerView effectPlayer12;

  @NonNull
  public final EffectPlayerView effectPlayer13;

  @NonNull
  public final EffectPlayerView effectPlayer14;

  @NonNull
  public final EffectPlayerView effectPlayer15;

  @NonNull
  public final EffectPlayerView effectPlayer16;

  @NonNull
  public final EffectPlayerView effectPlayer17;

  @NonNull
  public final EffectPlayerView effectPlayer18;

  @NonNull
  public final EffectPlayerView effectPlayer19;

  @NonNull
  public final EffectPlayerView effectPlayer2;

  @NonNull
  public final EffectPlayerView effectPlayer20;

  @NonNull
  public final EffectPlayerView effectPlayer21;

  @NonNull
  public final EffectPlayerView effectPlayer22;

  @NonNull
  public final EffectPlayerView effectPlayer23;

  @NonNull
  public final EffectPlayerView effectPlayer24;

  @NonNull
  public final EffectPlayerView effectPlayer25;

  @NonNull
  public final EffectPlayerView effectPlayer26;

  @NonNull
  public final EffectPlayerView effectPlayer27;

  @NonNull
  public final EffectPlayerView effectPlayer28;

  @NonNull
  public final EffectPlayerView effectPlayer29;

  @NonNull
  public final EffectPlayerView effectPlayer3;

  @NonNull
  public final EffectPlayerView effectPlayer30;

  @NonNull
  public final EffectPlayerView effectPlayer31;

  @NonNull
  public final EffectPlayerView effectPlayer32;

  @NonNull
  public final EffectPlayerView effectPlayer33;

  @NonNull
  public final EffectPlayerView effectPlayer34;

  @NonNull
  public final EffectPlayerView effectPlayer35;

  @NonNull
  public final EffectPlayerView effectPlayer36;

  @NonNull
  public final EffectPlayerView effectPlayer4;

  @NonNull
  public final EffectPlayerView effectPlayer5;

  @NonNull
  public final EffectPlayerView effectPlayer6;

  @NonNull
  public final EffectPlayerView effectPlayer7;

  @NonNull
  public final EffectPlayerView effectPlayer8;

  @NonNull
  public final EffectPlayerView effectPlayer9;

  /**
   * The numbered frames are also declared alphabetically (Four, One, Three, Two), while bind finds
   * them in the order One to Four, after footerLayout.
   */
  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Parameters follow the lookup order in bind, not the field order. Thirty-six parameters share
   * the type EffectPlayerView, so if two of them are swapped in a call the code still compiles but
   * each field gets the other view. Any reordering here must be copied exactly into the
   * constructor call at the end of bind.
   */
  public EffectPlayerLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull FrameLayout bottomFrame,
      @NonNull EffectPlayerView effectPlayer1, @NonNull EffectPlayerView effectPlayer2,
      @NonNull EffectPlayerView effectPlayer3, @NonNull EffectPlayerView effectPlayer4,
      @NonNull EffectPlayerView effectPlayer5, @NonNull EffectPlayerView effectPlayer6,
      @NonNull EffectPlayerView effectPlayer7, @NonNull EffectPlayerView effectPlayer8,
      @NonNull EffectPlayerView effectPlayer9, @NonNull EffectPlayerView effectPlayer10,
      @NonNull EffectPlayerView effectPlayer11, @NonNull EffectPlayerView effectPlayer12,
      @NonNull EffectPlayerView effectPlayer13, @NonNull EffectPlayerView effectPlayer14,
      @NonNull EffectPlayerView effectPlayer15, @NonNull EffectPlayerView effectPlayer16,
      @NonNull EffectPlayerView effectPlayer17, @NonNull EffectPlayerView effectPlayer18,
      @NonNull ConstraintLayout overlayLayout, @NonNull EffectPlayerView effectPlayer19,
      @NonNull EffectPlayerView effectPlayer20, @NonNull EffectPlayerView effectPlayer21,
      @NonNull EffectPlayerView effectPlayer22, @NonNull EffectPlayerView effectPlayer23,
      @NonNull EffectPlayerView effectPlayer24, @NonNull EffectPlayerView effectPlayer25,
      @NonNull EffectPlayerView effectPlayer26, @NonNull EffectPlayerView effectPlayer27,
      @NonNull EffectPlayerView effectPlayer28, @NonNull EffectPlayerView effectPlayer29,
      @NonNull EffectPlayerView effectPlayer30, @NonNull EffectPlayerView effectPlayer31,
      @NonNull EffectPlayerView effectPlayer32, @NonNull EffectPlayerView effectPlayer33,
      @NonNull EffectPlayerView effectPlayer34, @NonNull EffectPlayerView effectPlayer35,
      @NonNull EffectPlayerView effectPlayer36, @NonNull ConstraintLayout footerLayout,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree, @NonNull FrameLayout frameFour) {
    // Each assignment only stores the reference. The views still belong to the layout tree under
    // rootLayout.
    this.rootLayout = rootLayout;
    this.bottomFrame = bottomFrame;
    this.effectPlayer1 = effectPlayer1;
    this.effectPlayer10 = effectPlayer10;
    this.effectPlayer11 = effectPlayer11;
    this.effectPlayer12 = effectPlayer12;
    this.effectPlayer13 = effectPlayer13;
    this.effectPlayer14 = effectPlayer14;
    this.effectPlayer15 = effectPlayer15;
    this.effectPlayer16 = effectPlayer16;
    this.effectPlayer17 = effectPlayer17;
    this.effectPlayer18 = effectPlayer18;
    this.effectPlayer19 = effectPlayer19;
    this.effectPlayer2 = effectPlayer2;
    this.effectPlayer20 = effectPlayer20;
    this.effectPlayer21 = effectPlayer21;
    this.effectPlayer22 = effectPlayer22;
    this.effectPlayer23 = effectPlayer23;
    this.effectPlayer24 = effectPlayer24;
    this.effectPlayer25 = effectPlayer25;
    this.effectPlayer26 = effectPlayer26;
    this.effectPlayer27 = effectPlayer27;
    this.effectPlayer28 = effectPlayer28;
    this.effectPlayer29 = effectPlayer29;
    this.effectPlayer3 = effectPlayer3;
    this.effectPlayer30 = effectPlayer30;
    this.effectPlayer31 = effectPlayer31;
    this.effectPlayer32 = effectPlayer32;
    this.effectPlayer33 = effectPlayer33;
    this.effectPlayer34 = effectPlayer34;
    this.effectPlayer35 = effectPlayer35;
    this.effectPlayer36 = effectPlayer36;
    this.effectPlayer4 = effectPlayer4;
    this.effectPlayer5 = effectPlayer5;
    this.effectPlayer6 = effectPlayer6;
    this.effectPlayer7 = effectPlayer7;
    this.effectPlayer8 = effectPlayer8;
    this.effectPlayer9 = effectPlayer9;
    this.frameFour = frameFour;
    this.frameOne = frameOne;
    this.frameThree = frameThree;
    this.frameTwo = frameTwo;
    this.footerLayout = footerLayout;
    this.leftFrame = leftFrame;
    this.overlayLayout = overlayLayout;
    this.rightFrame = rightFrame;
    this.topFrame = topFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received. Because bind found every child under it, all views
    // referenced by the fields are descendants of this root.
    return rootLayout;
  }

  /**
   * Inflates effect_player_layout and returns its binding. parent may be null only when
   * attachToParent is false, because attaching calls parent.addView.
   */
  public static @NonNull EffectPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent without adding the root yet. The root is then added at most once, by the next
    // step.
    View root = inflater.inflate(LayoutIds.effect_player_layout, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent. When attachToParent is false, the
      // root stays detached and the caller is responsible for adding it.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated effect_player_layout root. rootView must be a
   * ConstraintLayout, because the cast happens only in the final constructor call. A root of
   * another class that does contain all the children therefore fails with ClassCastException
   * instead of the missing-view message.
   */
  public static @NonNull EffectPlayerLayoutBinding bind(@NonNull View rootView) {
    // Looks up every child in order; the first missing one is reported by its resource name.
    int id;
    // Every null check breaks out of this labeled block, which skips the return and lands on the
    // throw below. At that point id still holds the id of the lookup that failed.
    missingId: {
      // id is reassigned before each lookup, so it always names the view currently being searched
      // for. Reordering these steps changes only which absent view is reported first.
      id = ViewIds.top_frame;
      // findChildViewById searches below rootView, and its result is cast to the declared local
      // type. A view with this id but of a different class raises ClassCastException rather than
      // being treated as missing.
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = ViewIds.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = ViewIds.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = ViewIds.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // The players are looked up from effect_player_1 upward. Each player is handled like the
      // frames: if one is absent, the whole bind stops there.
      id = ViewIds.effect_player_1;
      EffectPlayerView effectPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer1 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_2;
      EffectPlayerView effectPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer2 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_3;
      EffectPlayerView effectPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer3 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_4;
      EffectPlayerView effectPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer4 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_5;
      EffectPlayerView effectPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer5 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_6;
      EffectPlayerView effectPlayer6 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer6 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_7;
      EffectPlayerView effectPlayer7 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer7 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_8;
      EffectPlayerView effectPlayer8 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer8 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_9;
      EffectPlayerView effectPlayer9 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer9 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_10;
      EffectPlayerView effectPlayer10 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer10 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_11;
      EffectPlayerView effectPlayer11 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer11 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_12;
      EffectPlayerView effectPlayer12 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer12 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_13;
      EffectPlayerView effectPlayer13 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer13 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_14;
      EffectPlayerView effectPlayer14 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer14 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_15;
      EffectPlayerView effectPlayer15 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer15 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_16;
      EffectPlayerView effectPlayer16 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer16 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_17;
      EffectPlayerView effectPlayer17 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer17 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_18;
      EffectPlayerView effectPlayer18 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer18 == null) {
        break missingId;
      }

      // overlay_layout is looked up between players 18 and 19, matching its position among the
      // constructor parameters.
      id = ViewIds.overlay_layout;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ViewIds.effect_player_19;
      EffectPlayerView effectPlayer19 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer19 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_20;
      EffectPlayerView effectPlayer20 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer20 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_21;
      EffectPlayerView effectPlayer21 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer21 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_22;
      EffectPlayerView effectPlayer22 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer22 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_23;
      EffectPlayerView effectPlayer23 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer23 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_24;
      EffectPlayerView effectPlayer24 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer24 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_25;
      EffectPlayerView effectPlayer25 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer25 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_26;
      EffectPlayerView effectPlayer26 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer26 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_27;
      EffectPlayerView effectPlayer27 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer27 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_28;
      EffectPlayerView effectPlayer28 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer28 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_29;
      EffectPlayerView effectPlayer29 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer29 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_30;
      EffectPlayerView effectPlayer30 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer30 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_31;
      EffectPlayerView effectPlayer31 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer31 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_32;
      EffectPlayerView effectPlayer32 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer32 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_33;
      EffectPlayerView effectPlayer33 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer33 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_34;
      EffectPlayerView effectPlayer34 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer34 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_35;
      EffectPlayerView effectPlayer35 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer35 == null) {
        break missingId;
      }

      id = ViewIds.effect_player_36;
      EffectPlayerView effectPlayer36 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer36 == null) {
        break missingId;
      }

      // footer_layout and the four numbered frames are checked last, so they are reported only
      // when every earlier view is present.
      id = ViewIds.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ViewIds.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = ViewIds.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = ViewIds.frame_four;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      // Reached only when all forty-six lookups succeeded. The arguments must match the
      // constructor's parameter order exactly. For example, trading overlayLayout with
      // effectPlayer19 would fail to compile because their types differ, but trading
      // effectPlayer19 with effectPlayer20 would compile and bind the wrong views.
      return new EffectPlayerLayoutBinding((ConstraintLayout) rootView, topFrame, leftFrame,
          rightFrame, bottomFrame, effectPlayer1, effectPlayer2, effectPlayer3, effectPlayer4,
          effectPlayer5, effectPlayer6, effectPlayer7, effectPlayer8, effectPlayer9,
          effectPlayer10, effectPlayer11, effectPlayer12, effectPlayer13, effectPlayer14,
          effectPlayer15, effectPlayer16, effectPlayer17, effectPlayer18, overlayLayout,
          effectPlayer19, effectPlayer20, effectPlayer21, effectPlayer22, effectPlayer23,
          effectPlayer24, effectPlayer25, effectPlayer26, effectPlayer27, effectPlayer28,
          effectPlayer29, effectPlayer30, effectPlayer31, effectPlayer32, effectPlayer33,
          effectPlayer34, effectPlayer35, effectPlayer36, footerLayout, frameOne, frameTwo,
          frameThree, frameFour);
    }
    // Reached only through a break. getResourceName turns the int id back into its full resource
    // name in the package:type/entry form. For example, a failure at effect_player_7 reports that
    // entry's name instead of a bare number. getResourceName throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. The message is the fixed prefix joined
    // directly to the name from the previous step, with no separator added by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
