/*
 * Binds the views of one inflated grid layout to typed final fields so callers reach them without
 * repeated id lookups. Callers either pass a LayoutInflater to inflate, which creates the layout
 * and hands its root to bind, or pass an existing root straight to bind. bind looks up thirty-nine
 * child views by id in a fixed order and stops at the first one that is absent, throwing with that
 * id's resource name. Otherwise it builds the binding with the root cast to ConstraintLayout. A
 * built binding never changes, and its fields keep the same view references for as long as it is
 * held.
 */
package app.ui.binding5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * Holds one reference per bound view. All fields are public and final, so the set of views is
 * fixed at construction and callers read them directly.
 */
public final class EffectGridBinding implements ViewBinding {
  /**
   * The layout's root itself, taken from the view passed to bind rather than found by id, and the
   * value getRoot returns.
   */
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  /**
   * Side views are kept as plain View, so bind applies no cast to them and any view type under
   * their ids is accepted.
   */
  public final View sideView1;

  public final View sideView2;

  public final View sideView3;

  public final View sideView4;

  public final View sideView5;

  public final View sideView6;

  public final View sideView7;

  public final View sideView8;

  public final View sideView9;

  public final View sideView10;

  /**
   * Each player is cast to EffectPlayerView in bind. A view of another type under one of these ids
   * fails with ClassCastException instead of the missing-view error.
   */
  public final EffectPlayerView effectPlayer1;

  public final EffectPlayerView effectPlayer2;

  public final EffectPlayerView effectPlayer3;

  public final EffectPlayerView effectPlayer4;

  public final EffectPlayerView effectPlayer5;

  public final EffectPlayerView effectPlayer6;

  public final EffectPlayerView effectPlayer7;

  public final EffectPlayerView effectPlayer8;

  public final EffectPlayerView effectPlayer9;

  public final EffectPlayerView effectPlayer10;

  public final EffectPlayerView effectPlayer11;

  public final EffectPlayerView effectPlayer12;

  public final EffectPlayerView effectPlayer13;

  public final EffectPlayerView effectPlayer14;

  public final EffectPlayerView effectPlayer15;

  public final EffectPlayerView effectPlayer16;

  public final EffectPlayerView effectPlayer17;

  public final EffectPlayerView effectPlayer18;

  public final EffectPlayerView effectPlayer19;

  public final EffectPlayerView effectPlayer20;

  /**
   * The seven frame slots are the last views bind looks up, so a layout missing one of them runs
   * every earlier lookup before failing.
   */
  public final FrameLayout frameSlot1;

  public final FrameLayout frameSlot2;

  public final FrameLayout frameSlot3;

  public final FrameLayout frameSlot4;

  public final FrameLayout frameSlot5;

  public final FrameLayout frameSlot6;

  public final FrameLayout frameSlot7;

  /**
   * Stores each argument as given, with no null or type checks. Only bind guarantees every view is
   * present, so code calling this constructor directly must supply non-null views itself.
   */
  public EffectGridBinding(ConstraintLayout rootLayout, ConstraintLayout leftLayout,
      ConstraintLayout rightLayout, View sideView1, View sideView2, View sideView3, View sideView4,
      View sideView5, View sideView6, View sideView7, View sideView8, View sideView9,
      View sideView10, EffectPlayerView effectPlayer1, EffectPlayerView effectPlayer2,
      EffectPlayerView effectPlayer3, EffectPlayerView effectPlayer4,
      EffectPlayerView effectPlayer5, EffectPlayerView effectPlayer6,
      EffectPlayerView effectPlayer7, EffectPlayerView effectPlayer8,
      EffectPlayerView effectPlayer9, EffectPlayerView effectPlayer10,
      EffectPlayerView effectPlayer11, EffectPlayerView effectPlayer12,
      EffectPlayerView effectPlayer13, EffectPlayerView effectPlayer14,
      EffectPlayerView effectPlayer15, EffectPlayerView effectPlayer16,
      EffectPlayerView effectPlayer17, EffectPlayerView effectPlayer18,
      EffectPlayerView effectPlayer19, EffectPlayerView effectPlayer20, FrameLayout frameSlot1,
      FrameLayout frameSlot2, FrameLayout frameSlot3, FrameLayout frameSlot4,
      FrameLayout frameSlot5, FrameLayout frameSlot6, FrameLayout frameSlot7) {
    this.rootLayout = rootLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.sideView1 = sideView1;
    this.sideView2 = sideView2;
    this.sideView3 = sideView3;
    this.sideView4 = sideView4;
    this.sideView5 = sideView5;
    this.sideView6 = sideView6;
    this.sideView7 = sideView7;
    this.sideView8 = sideView8;
    this.sideView9 = sideView9;
    this.sideView10 = sideView10;
    this.effectPlayer1 = effectPlayer1;
    this.effectPlayer2 = effectPlayer2;
    this.effectPlayer3 = effectPlayer3;
    this.effectPlayer4 = effectPlayer4;
    this.effectPlayer5 = effectPlayer5;
    this.effectPlayer6 = effectPlayer6;
    this.effectPlayer7 = effectPlayer7;
    this.effectPlayer8 = effectPlayer8;
    this.effectPlayer9 = effectPlayer9;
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
    this.effectPlayer20 = effectPlayer20;
    this.frameSlot1 = frameSlot1;
    this.frameSlot2 = frameSlot2;
    this.frameSlot3 = frameSlot3;
    this.frameSlot4 = frameSlot4;
    this.frameSlot5 = frameSlot5;
    this.frameSlot6 = frameSlot6;
    this.frameSlot7 = frameSlot7;
  }

  /**
   * Covariant return of ViewBinding.getRoot, so callers get a ConstraintLayout without a cast. It
   * is the same object that was passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly.
   * With false, parent may be null.
   */
  public static EffectGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // while a non-null parent still supplies the root's layout params. The attach step stays under
    // the flag below.
    View root = inflater.inflate(Res.LayoutIds.effect_grid, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the incomplete
      // root is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child in a fixed order and returns a binding only if all are found.
   * The first absent id ends the search and is reported by name. The root is cast only after all
   * lookups succeed, so a wrong root type surfaces as ClassCastException rather than the
   * missing-view error.
   */
  public static EffectGridBinding bind(View rootView) {
    // Declared outside the labeled block so the id of the failing lookup is still in scope for the
    // error message after the break.
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // the root's own id never satisfies a lookup. A root that is not a ViewGroup yields null
      // here, and bind fails naming left_layout.
      id = Res.ViewIds.left_layout;
      ConstraintLayout leftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = Res.ViewIds.right_layout;
      ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view1;
      View sideView1 = ViewBindings.findChildViewById(rootView, id);
      if (sideView1 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view2;
      View sideView2 = ViewBindings.findChildViewById(rootView, id);
      if (sideView2 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view3;
      View sideView3 = ViewBindings.findChildViewById(rootView, id);
      // For example, if the layout lacks side_view3, the two layouts and the first two side views
      // are found. id still holds side_view3's value when this break runs, so the exception names
      // side_view3.
      if (sideView3 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view4;
      View sideView4 = ViewBindings.findChildViewById(rootView, id);
      if (sideView4 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view5;
      View sideView5 = ViewBindings.findChildViewById(rootView, id);
      if (sideView5 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view6;
      View sideView6 = ViewBindings.findChildViewById(rootView, id);
      if (sideView6 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view7;
      View sideView7 = ViewBindings.findChildViewById(rootView, id);
      if (sideView7 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view8;
      View sideView8 = ViewBindings.findChildViewById(rootView, id);
      if (sideView8 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view9;
      View sideView9 = ViewBindings.findChildViewById(rootView, id);
      if (sideView9 == null) {
        break missingId;
      }

      id = Res.ViewIds.side_view10;
      View sideView10 = ViewBindings.findChildViewById(rootView, id);
      if (sideView10 == null) {
        break missingId;
      }

      // Player lookups begin only after all ten side views are found. This order decides which id
      // is reported when several are missing.
      id = Res.ViewIds.effect_player1;
      EffectPlayerView effectPlayer1 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer1 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player2;
      EffectPlayerView effectPlayer2 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer2 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player3;
      EffectPlayerView effectPlayer3 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer3 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player4;
      EffectPlayerView effectPlayer4 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer4 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player5;
      EffectPlayerView effectPlayer5 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer5 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player6;
      EffectPlayerView effectPlayer6 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer6 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player7;
      EffectPlayerView effectPlayer7 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer7 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player8;
      EffectPlayerView effectPlayer8 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer8 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player9;
      EffectPlayerView effectPlayer9 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer9 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player10;
      EffectPlayerView effectPlayer10 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer10 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player11;
      EffectPlayerView effectPlayer11 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer11 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player12;
      EffectPlayerView effectPlayer12 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer12 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player13;
      EffectPlayerView effectPlayer13 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer13 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player14;
      EffectPlayerView effectPlayer14 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer14 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player15;
      EffectPlayerView effectPlayer15 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer15 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player16;
      EffectPlayerView effectPlayer16 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer16 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player17;
      EffectPlayerView effectPlayer17 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer17 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player18;
      EffectPlayerView effectPlayer18 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer18 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player19;
      EffectPlayerView effectPlayer19 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer19 == null) {
        break missingId;
      }

      id = Res.ViewIds.effect_player20;
      EffectPlayerView effectPlayer20 = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer20 == null) {
        break missingId;
      }

      id = Res.ViewIds.frame_slot1;
      FrameLayout frameSlot1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSlot1 == null) {
        break missingId;
      }

      id = Res.ViewIds.frame_slot2;
      FrameLayout frameSlot2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSlot2 == null) {
        break missingId;
      }

      id = Res.ViewIds.frame_slot3;
      FrameLayout frameSlot3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSlot3 == null) {
        break missingId;
      }

      id = Res.ViewIds.frame_slot4;
      FrameLayout frameSlot4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSlot4 == null) {
        break missingId;
      }

      id = Res.ViewIds.frame_slot5;
      FrameLayout frameSlot5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSlot5 == null) {
        break missingId;
      }

      id = Res.ViewIds.frame_slot6;
      FrameLayout frameSlot6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSlot6 == null) {
        break missingId;
      }

      id = Res.ViewIds.frame_slot7;
      FrameLayout frameSlot7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSlot7 == null) {
        break missingId;
      }

      // Only this return leaves the block normally. Every break skips it and falls through to the
      // throw, so bind never yields a binding with a null field.
      return new EffectGridBinding((ConstraintLayout) rootView, leftLayout, rightLayout,
          sideView1, sideView2, sideView3, sideView4, sideView5, sideView6, sideView7, sideView8,
          sideView9, sideView10, effectPlayer1, effectPlayer2, effectPlayer3, effectPlayer4,
          effectPlayer5, effectPlayer6, effectPlayer7, effectPlayer8, effectPlayer9,
          effectPlayer10, effectPlayer11, effectPlayer12, effectPlayer13, effectPlayer14,
          effectPlayer15, effectPlayer16, effectPlayer17, effectPlayer18, effectPlayer19,
          effectPlayer20, frameSlot1, frameSlot2, frameSlot3, frameSlot4, frameSlot5, frameSlot6,
          frameSlot7);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If the id has no
    // resource entry, it throws Resources.NotFoundException before the throw below is reached.
    String missingId = rootView.getResources().getResourceName(id);
    // The name goes into a NullPointerException so callers see which view is absent. Nothing is
    // returned or partly bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
