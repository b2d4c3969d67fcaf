/*
 * Wraps one inflated grid layout so callers reach its 31 EffectPlayerView children and 7
 * FrameLayout children through final fields instead of repeated lookups. A caller either calls
 * inflate, which inflates the StyleIds.effectPlayerGrid layout and passes its root to bind, or
 * calls bind directly on a root view it already holds. bind looks up each child by its DimenIds id
 * and stops at the first one it cannot find. If all are found, it hands all 38 views to the
 * constructor, together with the root cast to ConstraintLayout. After construction the object only
 * holds these references and changes nothing.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;

import app.ui.DimenIds;
import app.ui.StyleIds;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot. Every field is final and set once in the constructor, so a binding always points at the
 * view tree it was built from.
 */
public final class EffectPlayerGridBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before this field is set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields are declared in string order of their names, so effectPlayer10 through effectPlayer19
   * sit between effectPlayer1 and effectPlayer2. The constructor parameters and the argument list
   * in bind follow the same order.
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
   * The seven FrameLayout children are looked up after all EffectPlayerView children. bind rejects
   * the tree if any of them is absent, just as for the players.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final FrameLayout frameLayout7;

  /**
   * Stores each view as passed, with no null or type checks of its own. All 31 player parameters
   * share one type, as do the 7 frame parameters. Swapping two arguments therefore still compiles
   * but binds the wrong view to a field, so callers must keep the string order used in bind, where
   * effectPlayer10 comes right after effectPlayer1.
   */
  public EffectPlayerGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectPlayerView effectPlayer1, @NonNull EffectPlayerView effectPlayer10,
      @NonNull EffectPlayerView effectPlayer11, @NonNull EffectPlayerView effectPlayer12,
      @NonNull EffectPlayerView effectPlayer13, @NonNull EffectPlayerView effectPlayer14,
      @NonNull EffectPlayerView effectPlayer15, @NonNull EffectPlayerView effectPlayer16,
      @NonNull EffectPlayerView effectPlayer17, @NonNull EffectPlayerView effectPlayer18,
      @NonNull EffectPlayerView effectPlayer19, @NonNull EffectPlayerView effectPlayer2,
      @NonNull EffectPlayerView effectPlayer20, @NonNull EffectPlayerView effectPlayer21,
      @NonNull EffectPlayerView effectPlayer22, @NonNull EffectPlayerView effectPlayer23,
      @NonNull EffectPlayerView effectPlayer24, @NonNull EffectPlayerView effectPlayer25,
      @NonNull EffectPlayerView effectPlayer26, @NonNull EffectPlayerView effectPlayer27,
      @NonNull EffectPlayerView effectPlayer28, @NonNull EffectPlayerView effectPlayer29,
      @NonNull EffectPlayerView effectPlayer3, @NonNull EffectPlayerView effectPlayer30,
      @NonNull EffectPlayerView effectPlayer31, @NonNull EffectPlayerView effectPlayer4,
      @NonNull EffectPlayerView effectPlayer5, @NonNull EffectPlayerView effectPlayer6,
      @NonNull EffectPlayerView effectPlayer7, @NonNull EffectPlayerView effectPlayer8,
      @NonNull EffectPlayerView effectPlayer9, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5,
      @NonNull FrameLayout frameLayout6, @NonNull FrameLayout frameLayout7) {
    this.rootView = rootView;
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
    this.effectPlayer4 = effectPlayer4;
    this.effectPlayer5 = effectPlayer5;
    this.effectPlayer6 = effectPlayer6;
    this.effectPlayer7 = effectPlayer7;
    this.effectPlayer8 = effectPlayer8;
    this.effectPlayer9 = effectPlayer9;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.frameLayout7 = frameLayout7;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step. The returned binding's root is the newly inflated view, never
   * parent.
   */
  @NonNull
  public static EffectPlayerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when the caller asked to attach, because with true LayoutInflater
    // returns parent rather than the new root, and bind would get the wrong view. Passing parent
    // still lets the root's layout params be generated from it.
    View root = inflater.inflate(StyleIds.effectPlayerGrid, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but dereferenced here, so a caller passing
      // attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Wraps a root view that was inflated elsewhere, without inflating again. Throws
   * NullPointerException naming the first missing child, or ClassCastException if rootView is not
   * a ConstraintLayout.
   */
  @NonNull
  public static EffectPlayerGridBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is assigned before each search and read
    // after the block, it always names the view that caused the break.
    int id;
    // Labeled block used as a single exit for all 38 checks. Any failed lookup breaks out to the
    // error path, and only when every lookup succeeds does the return inside the block run.
    missingId: {
      id = DimenIds.effectPlayer1;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is assigned to the declared type, so a view with the right id but another
      // class fails here with ClassCastException instead of being reported as missing.
      EffectPlayerView effectPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer1 == null) {
        // Breaking here skips every later lookup, so only the first missing id in this order is
        // reported, even if several are absent.
        break missingId;
      }

      // Example: if effectPlayer1 is found but effectPlayer10 is not, id now holds
      // DimenIds.effectPlayer10. The break below then jumps past the return, and the exception
      // names that resource, while effectPlayer2 and all later views are never searched.
      id = DimenIds.effectPlayer10;
      EffectPlayerView effectPlayer10 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer10 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer11;
      EffectPlayerView effectPlayer11 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer11 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer12;
      EffectPlayerView effectPlayer12 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer12 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer13;
      EffectPlayerView effectPlayer13 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer13 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer14;
      EffectPlayerView effectPlayer14 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer14 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer15;
      EffectPlayerView effectPlayer15 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer15 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer16;
      EffectPlayerView effectPlayer16 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer16 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer17;
      EffectPlayerView effectPlayer17 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer17 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer18;
      EffectPlayerView effectPlayer18 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer18 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer19;
      EffectPlayerView effectPlayer19 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer19 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer2;
      EffectPlayerView effectPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer2 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer20;
      EffectPlayerView effectPlayer20 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer20 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer21;
      EffectPlayerView effectPlayer21 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer21 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer22;
      EffectPlayerView effectPlayer22 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer22 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer23;
      EffectPlayerView effectPlayer23 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer23 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer24;
      EffectPlayerView effectPlayer24 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer24 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer25;
      EffectPlayerView effectPlayer25 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer25 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer26;
      EffectPlayerView effectPlayer26 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer26 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer27;
      EffectPlayerView effectPlayer27 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer27 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer28;
      EffectPlayerView effectPlayer28 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer28 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer29;
      EffectPlayerView effectPlayer29 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer29 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer3;
      EffectPlayerView effectPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer3 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer30;
      EffectPlayerView effectPlayer30 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer30 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer31;
      EffectPlayerView effectPlayer31 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer31 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer4;
      EffectPlayerView effectPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer4 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer5;
      EffectPlayerView effectPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer5 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer6;
      EffectPlayerView effectPlayer6 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer6 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer7;
      EffectPlayerView effectPlayer7 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer7 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer8;
      EffectPlayerView effectPlayer8 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer8 == null) {
        break missingId;
      }

      id = DimenIds.effectPlayer9;
      EffectPlayerView effectPlayer9 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer9 == null) {
        break missingId;
      }

      // The FrameLayout lookups follow the same pattern, starting after the last EffectPlayerView
      // lookup, effectPlayer9.
      id = DimenIds.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = DimenIds.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = DimenIds.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = DimenIds.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = DimenIds.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = DimenIds.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      // This is the last check, so passing it means all 38 views were found.
      id = DimenIds.frameLayout7;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout7 == null) {
        break missingId;
      }

      // The cast is the only check on rootView itself. The 38 children are already known to be
      // non-null, which matches the NonNull fields.
      return new EffectPlayerGridBinding((ConstraintLayout) rootView, effectPlayer1, effectPlayer10,
          effectPlayer11, effectPlayer12, effectPlayer13, effectPlayer14, effectPlayer15,
          effectPlayer16, effectPlayer17, effectPlayer18, effectPlayer19, effectPlayer2,
          effectPlayer20, effectPlayer21, effectPlayer22, effectPlayer23, effectPlayer24,
          effectPlayer25, effectPlayer26, effectPlayer27, effectPlayer28, effectPlayer29,
          effectPlayer3, effectPlayer30, effectPlayer31, effectPlayer4, effectPlayer5,
          effectPlayer6, effectPlayer7, effectPlayer8, effectPlayer9, frameLayout1, frameLayout2,
          frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7);
    }
    // Converts the numeric id to its resource name so the message identifies the missing view.
    // getResourceName throws Resources.NotFoundException instead if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child ends in this exception, so no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
