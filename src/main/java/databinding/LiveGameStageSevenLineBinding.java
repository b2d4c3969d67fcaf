/*
 * Gathers 28 child views of the live_game_stage_seven_line layout, whose root is a
 * ConstraintLayout: seven FrameLayouts video1 to video7 and 21 EffectPlayerView instances named
 * lineVideo plus a slot number and a side. inflate inflates the layout, may attach it, and calls
 * bind; bind can also wrap a view built elsewhere. bind tries the ids in a fixed order inside a
 * labeled block, breaks out on the first one it cannot find and throws a NullPointerException
 * naming it, so any returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * View binding of res/layout/live_game_stage_seven_line.xml: the views the live screens look up by id.
 */
public final class LiveGameStageSevenLineBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout, the type that bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Slot 1 has all four sides: Bottom, Left, Right and Top.
   */
  @NonNull
  public final EffectPlayerView lineVideo1Bottom;

  @NonNull
  public final EffectPlayerView lineVideo1Left;

  @NonNull
  public final EffectPlayerView lineVideo1Right;

  @NonNull
  public final EffectPlayerView lineVideo1Top;

  /**
   * Slots 2 and 3 each have only Bottom, Left and Top.
   */
  @NonNull
  public final EffectPlayerView lineVideo2Bottom;

  @NonNull
  public final EffectPlayerView lineVideo2Left;

  @NonNull
  public final EffectPlayerView lineVideo2Top;

  @NonNull
  public final EffectPlayerView lineVideo3Bottom;

  @NonNull
  public final EffectPlayerView lineVideo3Left;

  @NonNull
  public final EffectPlayerView lineVideo3Top;

  /**
   * Slot 4 again has all four sides.
   */
  @NonNull
  public final EffectPlayerView lineVideo4Bottom;

  @NonNull
  public final EffectPlayerView lineVideo4Left;

  @NonNull
  public final EffectPlayerView lineVideo4Right;

  @NonNull
  public final EffectPlayerView lineVideo4Top;

  /**
   * Slots 5 and 6 have only Bottom and Left, and slot 7 has Bottom, Left and Right, which gives 21
   * line views in total.
   */
  @NonNull
  public final EffectPlayerView lineVideo5Bottom;

  @NonNull
  public final EffectPlayerView lineVideo5Left;

  @NonNull
  public final EffectPlayerView lineVideo6Bottom;

  @NonNull
  public final EffectPlayerView lineVideo6Left;

  @NonNull
  public final EffectPlayerView lineVideo7Bottom;

  @NonNull
  public final EffectPlayerView lineVideo7Left;

  @NonNull
  public final EffectPlayerView lineVideo7Right;

  /**
   * video1 to video7 are the seven FrameLayout slots, looked up after every line view in bind.
   */
  @NonNull
  public final FrameLayout video1;

  @NonNull
  public final FrameLayout video2;

  @NonNull
  public final FrameLayout video3;

  @NonNull
  public final FrameLayout video4;

  @NonNull
  public final FrameLayout video5;

  @NonNull
  public final FrameLayout video6;

  @NonNull
  public final FrameLayout video7;

  /**
   * Only bind calls this, after each argument has been checked. Twenty-one parameters share the
   * type EffectPlayerView, so a reordering here or in bind's argument list still compiles but puts
   * views in the wrong fields.
   */
  private LiveGameStageSevenLineBinding(@NonNull ConstraintLayout rootView, @NonNull EffectPlayerView lineVideo1Bottom, @NonNull EffectPlayerView lineVideo1Left, @NonNull EffectPlayerView lineVideo1Right, @NonNull EffectPlayerView lineVideo1Top, @NonNull EffectPlayerView lineVideo2Bottom, @NonNull EffectPlayerView lineVideo2Left, @NonNull EffectPlayerView lineVideo2Top, @NonNull EffectPlayerView lineVideo3Bottom, @NonNull EffectPlayerView lineVideo3Left, @NonNull EffectPlayerView lineVideo3Top, @NonNull EffectPlayerView lineVideo4Bottom, @NonNull EffectPlayerView lineVideo4Left, @NonNull EffectPlayerView lineVideo4Right, @NonNull EffectPlayerView lineVideo4Top, @NonNull EffectPlayerView lineVideo5Bottom, @NonNull EffectPlayerView lineVideo5Left, @NonNull EffectPlayerView lineVideo6Bottom, @NonNull EffectPlayerView lineVideo6Left, @NonNull EffectPlayerView lineVideo7Bottom, @NonNull EffectPlayerView lineVideo7Left, @NonNull EffectPlayerView lineVideo7Right, @NonNull FrameLayout video1, @NonNull FrameLayout video2, @NonNull FrameLayout video3, @NonNull FrameLayout video4, @NonNull FrameLayout video5, @NonNull FrameLayout video6, @NonNull FrameLayout video7) {
    this.rootView = rootView;
    this.lineVideo1Bottom = lineVideo1Bottom;
    this.lineVideo1Left = lineVideo1Left;
    this.lineVideo1Right = lineVideo1Right;
    this.lineVideo1Top = lineVideo1Top;
    this.lineVideo2Bottom = lineVideo2Bottom;
    this.lineVideo2Left = lineVideo2Left;
    this.lineVideo2Top = lineVideo2Top;
    this.lineVideo3Bottom = lineVideo3Bottom;
    this.lineVideo3Left = lineVideo3Left;
    this.lineVideo3Top = lineVideo3Top;
    this.lineVideo4Bottom = lineVideo4Bottom;
    this.lineVideo4Left = lineVideo4Left;
    this.lineVideo4Right = lineVideo4Right;
    this.lineVideo4Top = lineVideo4Top;
    this.lineVideo5Bottom = lineVideo5Bottom;
    this.lineVideo5Left = lineVideo5Left;
    this.lineVideo6Bottom = lineVideo6Bottom;
    this.lineVideo6Left = lineVideo6Left;
    this.lineVideo7Bottom = lineVideo7Bottom;
    this.lineVideo7Left = lineVideo7Left;
    this.lineVideo7Right = lineVideo7Right;
    this.video1 = video1;
    this.video2 = video2;
    this.video3 = video3;
    this.video4 = video4;
    this.video5 = video5;
    this.video6 = video6;
    this.video7 = video7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameStageSevenLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_* attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGameStageSevenLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent, and bind needs that root;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.live_game_stage_seven_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGameStageSevenLineBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id being tried when a lookup fails is still set after
    // the break.
    int id;
    // A miss breaks out here rather than throwing inline; the return at the end of the block is
    // the only way out with a binding.
    missingId: {
      // Line lookups run slot by slot from 1 to 7; within slot 1 the order is Bottom, Left, Right,
      // Top.
      id = R.id.line_video1_bottom;
      EffectPlayerView lineVideo1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo1Bottom == null) {
        break missingId;
      }

      id = R.id.line_video1_left;
      EffectPlayerView lineVideo1Left = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo1Left == null) {
        break missingId;
      }

      id = R.id.line_video1_right;
      EffectPlayerView lineVideo1Right = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo1Right == null) {
        break missingId;
      }

      id = R.id.line_video1_top;
      EffectPlayerView lineVideo1Top = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo1Top == null) {
        break missingId;
      }

      id = R.id.line_video2_bottom;
      EffectPlayerView lineVideo2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo2Bottom == null) {
        break missingId;
      }

      id = R.id.line_video2_left;
      EffectPlayerView lineVideo2Left = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo2Left == null) {
        break missingId;
      }

      id = R.id.line_video2_top;
      EffectPlayerView lineVideo2Top = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo2Top == null) {
        break missingId;
      }

      id = R.id.line_video3_bottom;
      EffectPlayerView lineVideo3Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo3Bottom == null) {
        break missingId;
      }

      id = R.id.line_video3_left;
      EffectPlayerView lineVideo3Left = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo3Left == null) {
        break missingId;
      }

      id = R.id.line_video3_top;
      EffectPlayerView lineVideo3Top = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo3Top == null) {
        break missingId;
      }

      id = R.id.line_video4_bottom;
      EffectPlayerView lineVideo4Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo4Bottom == null) {
        break missingId;
      }

      id = R.id.line_video4_left;
      EffectPlayerView lineVideo4Left = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo4Left == null) {
        break missingId;
      }

      id = R.id.line_video4_right;
      EffectPlayerView lineVideo4Right = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo4Right == null) {
        break missingId;
      }

      id = R.id.line_video4_top;
      EffectPlayerView lineVideo4Top = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo4Top == null) {
        break missingId;
      }

      id = R.id.line_video5_bottom;
      EffectPlayerView lineVideo5Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo5Bottom == null) {
        break missingId;
      }

      id = R.id.line_video5_left;
      EffectPlayerView lineVideo5Left = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo5Left == null) {
        break missingId;
      }

      id = R.id.line_video6_bottom;
      EffectPlayerView lineVideo6Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo6Bottom == null) {
        break missingId;
      }

      id = R.id.line_video6_left;
      EffectPlayerView lineVideo6Left = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo6Left == null) {
        break missingId;
      }

      id = R.id.line_video7_bottom;
      EffectPlayerView lineVideo7Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo7Bottom == null) {
        break missingId;
      }

      id = R.id.line_video7_left;
      EffectPlayerView lineVideo7Left = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo7Left == null) {
        break missingId;
      }

      id = R.id.line_video7_right;
      EffectPlayerView lineVideo7Right = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo7Right == null) {
        break missingId;
      }

      // The seven FrameLayouts come last, so a missing video5 is reported only when all 21 line
      // views and video1 to video4 were found.
      id = R.id.video1;
      FrameLayout video1 = ViewBindings.findChildViewById(rootView, id);
      if (video1 == null) {
        break missingId;
      }

      id = R.id.video2;
      FrameLayout video2 = ViewBindings.findChildViewById(rootView, id);
      if (video2 == null) {
        break missingId;
      }

      id = R.id.video3;
      FrameLayout video3 = ViewBindings.findChildViewById(rootView, id);
      if (video3 == null) {
        break missingId;
      }

      id = R.id.video4;
      FrameLayout video4 = ViewBindings.findChildViewById(rootView, id);
      if (video4 == null) {
        break missingId;
      }

      id = R.id.video5;
      FrameLayout video5 = ViewBindings.findChildViewById(rootView, id);
      if (video5 == null) {
        break missingId;
      }

      id = R.id.video6;
      FrameLayout video6 = ViewBindings.findChildViewById(rootView, id);
      if (video6 == null) {
        break missingId;
      }

      id = R.id.video7;
      FrameLayout video7 = ViewBindings.findChildViewById(rootView, id);
      if (video7 == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LiveGameStageSevenLineBinding((ConstraintLayout) rootView, lineVideo1Bottom, lineVideo1Left, lineVideo1Right, lineVideo1Top, lineVideo2Bottom, lineVideo2Left, lineVideo2Top, lineVideo3Bottom, lineVideo3Left, lineVideo3Top, lineVideo4Bottom, lineVideo4Left, lineVideo4Right, lineVideo4Top, lineVideo5Bottom, lineVideo5Left, lineVideo6Bottom, lineVideo6Left, lineVideo7Bottom, lineVideo7Left, lineVideo7Right, video1, video2, video3, video4, video5, video6, video7);
    }
    // Example: if line_video6_left is absent, the 17 earlier lookups pass, id equals
    // R.id.line_video6_left at the break, and its full resource name, ending in
    // id/line_video6_left, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
