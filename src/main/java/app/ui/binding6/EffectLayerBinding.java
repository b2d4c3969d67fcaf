/*
 * Holds typed references to the views of the StyleIds.idStyleR layout, whose root must be a
 * ConstraintLayout: five FrameLayout slots, a LinearLayout, twenty-seven EffectPlayerView
 * instances and four more FrameLayout slots. inflate creates the view tree and hands its root to
 * bind, which is also the entry point when the tree already exists. bind looks up all thirty-seven
 * children one at a time, in the same order the constructor takes them, and throws at the first
 * absent one with that view's resource name. The binding keeps no state beyond these final
 * references, fixed at construction.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;

import app.ui.StyleIds;
import app.ui.DimenIds;

/**
 * When an instance comes from bind, every field is non-null, since bind throws rather than build
 * an instance with a missing view, so callers can use any field without a null check.
 */
public final class EffectLayerBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind supplies it by casting the view it was given.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout slot1;

  public final FrameLayout slot2;

  public final FrameLayout slot3;

  public final FrameLayout slot4;

  public final FrameLayout slot5;

  public final LinearLayout slotRow;

  /**
   * The twenty-seven effect views are separate fields rather than an array, so code that needs all
   * of them must name each one.
   */
  public final EffectPlayerView effect1;

  public final EffectPlayerView effect2;

  public final EffectPlayerView effect3;

  public final EffectPlayerView effect4;

  public final EffectPlayerView effect5;

  public final EffectPlayerView effect6;

  public final EffectPlayerView effect7;

  public final EffectPlayerView effect8;

  public final EffectPlayerView effect9;

  public final EffectPlayerView effect10;

  public final EffectPlayerView effect11;

  public final EffectPlayerView effect12;

  public final EffectPlayerView effect13;

  public final EffectPlayerView effect14;

  public final EffectPlayerView effect15;

  public final EffectPlayerView effect16;

  public final EffectPlayerView effect17;

  public final EffectPlayerView effect18;

  public final EffectPlayerView effect19;

  public final EffectPlayerView effect20;

  public final EffectPlayerView effect21;

  public final EffectPlayerView effect22;

  public final EffectPlayerView effect23;

  public final EffectPlayerView effect24;

  public final EffectPlayerView effect25;

  public final EffectPlayerView effect26;

  public final EffectPlayerView effect27;

  /**
   * These four are looked up last, after every effect view, so a layout missing both an effect
   * view and one of these reports the effect view's id.
   */
  public final FrameLayout extraSlot1;

  public final FrameLayout extraSlot2;

  public final FrameLayout extraSlot3;

  public final FrameLayout extraSlot4;

  /**
   * Assigns by position with no checks, so argument order must match the field order exactly; bind
   * is the caller in this class that ensures each argument is non-null.
   */
  public EffectLayerBinding(ConstraintLayout rootView, FrameLayout slot1, FrameLayout slot2,
      FrameLayout slot3, FrameLayout slot4, FrameLayout slot5, LinearLayout slotRow,
      EffectPlayerView effect1, EffectPlayerView effect2, EffectPlayerView effect3,
      EffectPlayerView effect4, EffectPlayerView effect5, EffectPlayerView effect6,
      EffectPlayerView effect7, EffectPlayerView effect8, EffectPlayerView effect9,
      EffectPlayerView effect10, EffectPlayerView effect11, EffectPlayerView effect12,
      EffectPlayerView effect13, EffectPlayerView effect14, EffectPlayerView effect15,
      EffectPlayerView effect16, EffectPlayerView effect17, EffectPlayerView effect18,
      EffectPlayerView effect19, EffectPlayerView effect20, EffectPlayerView effect21,
      EffectPlayerView effect22, EffectPlayerView effect23, EffectPlayerView effect24,
      EffectPlayerView effect25, EffectPlayerView effect26, EffectPlayerView effect27,
      FrameLayout extraSlot1, FrameLayout extraSlot2, FrameLayout extraSlot3,
      FrameLayout extraSlot4) {
    this.rootView = rootView;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
    this.slot4 = slot4;
    this.slot5 = slot5;
    this.slotRow = slotRow;
    this.effect1 = effect1;
    this.effect2 = effect2;
    this.effect3 = effect3;
    this.effect4 = effect4;
    this.effect5 = effect5;
    this.effect6 = effect6;
    this.effect7 = effect7;
    this.effect8 = effect8;
    this.effect9 = effect9;
    this.effect10 = effect10;
    this.effect11 = effect11;
    this.effect12 = effect12;
    this.effect13 = effect13;
    this.effect14 = effect14;
    this.effect15 = effect15;
    this.effect16 = effect16;
    this.effect17 = effect17;
    this.effect18 = effect18;
    this.effect19 = effect19;
    this.effect20 = effect20;
    this.effect21 = effect21;
    this.effect22 = effect22;
    this.effect23 = effect23;
    this.effect24 = effect24;
    this.effect25 = effect25;
    this.effect26 = effect26;
    this.effect27 = effect27;
    this.extraSlot1 = extraSlot1;
    this.extraSlot2 = extraSlot2;
    this.extraSlot3 = extraSlot3;
    this.extraSlot4 = extraSlot4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EffectLayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToParent false resolves the root's layout parameters
    // from parent yet returns the inflated root itself. Adding it afterwards keeps that root for
    // bind, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(StyleIds.idStyleR, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but the cast at the end throws ClassCastException only
   * after every child lookup has succeeded.
   */
  public static EffectLayerBinding bind(View rootView) {
    int id;
    // The labeled block stands in for thirty-seven nested ifs. Each lookup first writes its id to
    // id, so any break leaves id naming exactly the missing view, and only the return inside the
    // block skips the throw below.
    missingId: {
      id = DimenIds.slot1;
      // findChildViewById searches below rootView and its generic result takes the local's
      // declared type, so a view with this id but a different class fails here with
      // ClassCastException rather than at the null check.
      FrameLayout slot1 = ViewBindings.findChildViewById(rootView, id);
      if (slot1 == null) {
        break missingId;
      }

      id = DimenIds.slot2;
      FrameLayout slot2 = ViewBindings.findChildViewById(rootView, id);
      if (slot2 == null) {
        break missingId;
      }

      id = DimenIds.slot3;
      FrameLayout slot3 = ViewBindings.findChildViewById(rootView, id);
      if (slot3 == null) {
        break missingId;
      }

      id = DimenIds.slot4;
      FrameLayout slot4 = ViewBindings.findChildViewById(rootView, id);
      if (slot4 == null) {
        break missingId;
      }

      id = DimenIds.slot5;
      FrameLayout slot5 = ViewBindings.findChildViewById(rootView, id);
      if (slot5 == null) {
        break missingId;
      }

      // Lookup goes by id alone, not by nesting, so the order of these steps only decides which
      // missing id is reported first: with slot3 and slotRow both absent, the message names
      // slot3's id.
      id = DimenIds.slotRow;
      LinearLayout slotRow = ViewBindings.findChildViewById(rootView, id);
      if (slotRow == null) {
        break missingId;
      }

      // effect1 through effect27 follow in numeric order with the same null check. Adding an
      // effect view means a new field, constructor parameter, lookup step and return argument, all
      // in matching positions.
      id = DimenIds.effect1;
      EffectPlayerView effect1 = ViewBindings.findChildViewById(rootView, id);
      if (effect1 == null) {
        break missingId;
      }

      id = DimenIds.effect2;
      EffectPlayerView effect2 = ViewBindings.findChildViewById(rootView, id);
      if (effect2 == null) {
        break missingId;
      }

      id = DimenIds.effect3;
      EffectPlayerView effect3 = ViewBindings.findChildViewById(rootView, id);
      if (effect3 == null) {
        break missingId;
      }

      id = DimenIds.effect4;
      EffectPlayerView effect4 = ViewBindings.findChildViewById(rootView, id);
      if (effect4 == null) {
        break missingId;
      }

      id = DimenIds.effect5;
      EffectPlayerView effect5 = ViewBindings.findChildViewById(rootView, id);
      if (effect5 == null) {
        break missingId;
      }

      id = DimenIds.effect6;
      EffectPlayerView effect6 = ViewBindings.findChildViewById(rootView, id);
      if (effect6 == null) {
        break missingId;
      }

      id = DimenIds.effect7;
      EffectPlayerView effect7 = ViewBindings.findChildViewById(rootView, id);
      if (effect7 == null) {
        break missingId;
      }

      id = DimenIds.effect8;
      EffectPlayerView effect8 = ViewBindings.findChildViewById(rootView, id);
      if (effect8 == null) {
        break missingId;
      }

      id = DimenIds.effect9;
      EffectPlayerView effect9 = ViewBindings.findChildViewById(rootView, id);
      if (effect9 == null) {
        break missingId;
      }

      id = DimenIds.effect10;
      EffectPlayerView effect10 = ViewBindings.findChildViewById(rootView, id);
      if (effect10 == null) {
        break missingId;
      }

      id = DimenIds.effect11;
      EffectPlayerView effect11 = ViewBindings.findChildViewById(rootView, id);
      if (effect11 == null) {
        break missingId;
      }

      id = DimenIds.effect12;
      EffectPlayerView effect12 = ViewBindings.findChildViewById(rootView, id);
      if (effect12 == null) {
        break missingId;
      }

      id = DimenIds.effect13;
      EffectPlayerView effect13 = ViewBindings.findChildViewById(rootView, id);
      if (effect13 == null) {
        break missingId;
      }

      id = DimenIds.effect14;
      EffectPlayerView effect14 = ViewBindings.findChildViewById(rootView, id);
      if (effect14 == null) {
        break missingId;
      }

      id = DimenIds.effect15;
      EffectPlayerView effect15 = ViewBindings.findChildViewById(rootView, id);
      if (effect15 == null) {
        break missingId;
      }

      id = DimenIds.effect16;
      EffectPlayerView effect16 = ViewBindings.findChildViewById(rootView, id);
      if (effect16 == null) {
        break missingId;
      }

      id = DimenIds.effect17;
      EffectPlayerView effect17 = ViewBindings.findChildViewById(rootView, id);
      if (effect17 == null) {
        break missingId;
      }

      id = DimenIds.effect18;
      EffectPlayerView effect18 = ViewBindings.findChildViewById(rootView, id);
      if (effect18 == null) {
        break missingId;
      }

      id = DimenIds.effect19;
      EffectPlayerView effect19 = ViewBindings.findChildViewById(rootView, id);
      if (effect19 == null) {
        break missingId;
      }

      id = DimenIds.effect20;
      EffectPlayerView effect20 = ViewBindings.findChildViewById(rootView, id);
      if (effect20 == null) {
        break missingId;
      }

      id = DimenIds.effect21;
      EffectPlayerView effect21 = ViewBindings.findChildViewById(rootView, id);
      if (effect21 == null) {
        break missingId;
      }

      id = DimenIds.effect22;
      EffectPlayerView effect22 = ViewBindings.findChildViewById(rootView, id);
      if (effect22 == null) {
        break missingId;
      }

      id = DimenIds.effect23;
      EffectPlayerView effect23 = ViewBindings.findChildViewById(rootView, id);
      if (effect23 == null) {
        break missingId;
      }

      id = DimenIds.effect24;
      EffectPlayerView effect24 = ViewBindings.findChildViewById(rootView, id);
      if (effect24 == null) {
        break missingId;
      }

      id = DimenIds.effect25;
      EffectPlayerView effect25 = ViewBindings.findChildViewById(rootView, id);
      if (effect25 == null) {
        break missingId;
      }

      id = DimenIds.effect26;
      EffectPlayerView effect26 = ViewBindings.findChildViewById(rootView, id);
      if (effect26 == null) {
        break missingId;
      }

      id = DimenIds.effect27;
      EffectPlayerView effect27 = ViewBindings.findChildViewById(rootView, id);
      if (effect27 == null) {
        break missingId;
      }

      id = DimenIds.extraSlot1;
      FrameLayout extraSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (extraSlot1 == null) {
        break missingId;
      }

      id = DimenIds.extraSlot2;
      FrameLayout extraSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (extraSlot2 == null) {
        break missingId;
      }

      id = DimenIds.extraSlot3;
      FrameLayout extraSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (extraSlot3 == null) {
        break missingId;
      }

      id = DimenIds.extraSlot4;
      FrameLayout extraSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (extraSlot4 == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null. The arguments must follow
      // the constructor's parameter order, because neighbouring parameters share a type and a swap
      // would still compile.
      return new EffectLayerBinding((ConstraintLayout) rootView, slot1, slot2, slot3, slot4, slot5,
          slotRow, effect1, effect2, effect3, effect4, effect5, effect6, effect7, effect8, effect9,
          effect10, effect11, effect12, effect13, effect14, effect15, effect16, effect17, effect18,
          effect19, effect20, effect21, effect22, effect23, effect24, effect25, effect26, effect27,
          extraSlot1, extraSlot2, extraSlot3, extraSlot4);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id with
    // no such resource makes it throw Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the view name instead of returning null means a layout out of step with this
    // class fails on the first bind and names the id to look for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
