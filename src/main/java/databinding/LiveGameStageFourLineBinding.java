/*
 * Gathers 30 child views of the live_game_stage_four_line layout, whose root is a
 * ConstraintLayout. These are four FrameLayouts audio1 to audio4, four FrameLayouts video1 to
 * video4, and 22 EffectPlayerView instances whose names pair a slot number with a side. inflate
 * inflates the layout, may attach it, and calls bind; bind may also be called on a view from
 * elsewhere. bind resolves the ids one after another inside a labeled block and leaves the block
 * on the first miss, which ends in a NullPointerException naming that id, so a returned binding
 * has every field set.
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
 * View binding of res/layout/live_game_stage_four_line.xml: the views the live screens look up by id.
 */
public final class LiveGameStageFourLineBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which is typed as ConstraintLayout because
   * bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * audio1 to audio4 are the four FrameLayout slots looked up first in bind; their order here
   * matches both the constructor parameters and the lookup order.
   */
  @NonNull
  public final FrameLayout audio1;

  @NonNull
  public final FrameLayout audio2;

  @NonNull
  public final FrameLayout audio3;

  @NonNull
  public final FrameLayout audio4;

  /**
   * Nine lineAudio views follow: Bottom and Left for slots 1 to 3, and Bottom, Left and Right for
   * slot 4. No slot in this group has a Top view.
   */
  @NonNull
  public final EffectPlayerView lineAudio1Bottom;

  @NonNull
  public final EffectPlayerView lineAudio1Left;

  @NonNull
  public final EffectPlayerView lineAudio2Bottom;

  @NonNull
  public final EffectPlayerView lineAudio2Left;

  @NonNull
  public final EffectPlayerView lineAudio3Bottom;

  @NonNull
  public final EffectPlayerView lineAudio3Left;

  @NonNull
  public final EffectPlayerView lineAudio4Bottom;

  @NonNull
  public final EffectPlayerView lineAudio4Left;

  @NonNull
  public final EffectPlayerView lineAudio4Right;

  /**
   * Thirteen lineVideo views: Bottom, Left and Top for slots 1 to 3, and all four sides for slot
   * 4, which makes slot 4 the only one with Right.
   */
  @NonNull
  public final EffectPlayerView lineVideo1Bottom;

  @NonNull
  public final EffectPlayerView lineVideo1Left;

  @NonNull
  public final EffectPlayerView lineVideo1Top;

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

  @NonNull
  public final EffectPlayerView lineVideo4Bottom;

  @NonNull
  public final EffectPlayerView lineVideo4Left;

  @NonNull
  public final EffectPlayerView lineVideo4Right;

  @NonNull
  public final EffectPlayerView lineVideo4Top;

  /**
   * video1 to video4 are the last four lookups in bind, so a missing video id is reported only
   * after all 26 earlier ids were found.
   */
  @NonNull
  public final FrameLayout video1;

  @NonNull
  public final FrameLayout video2;

  @NonNull
  public final FrameLayout video3;

  @NonNull
  public final FrameLayout video4;

  /**
   * Private and reached only from bind, which has already confirmed that each of the 30 views
   * exists. The parameter order must match bind's argument list exactly: many parameters share the
   * type EffectPlayerView, so a swap would still compile but put views in the wrong fields.
   */
  private LiveGameStageFourLineBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout audio1, @NonNull FrameLayout audio2, @NonNull FrameLayout audio3, @NonNull FrameLayout audio4, @NonNull EffectPlayerView lineAudio1Bottom, @NonNull EffectPlayerView lineAudio1Left, @NonNull EffectPlayerView lineAudio2Bottom, @NonNull EffectPlayerView lineAudio2Left, @NonNull EffectPlayerView lineAudio3Bottom, @NonNull EffectPlayerView lineAudio3Left, @NonNull EffectPlayerView lineAudio4Bottom, @NonNull EffectPlayerView lineAudio4Left, @NonNull EffectPlayerView lineAudio4Right, @NonNull EffectPlayerView lineVideo1Bottom, @NonNull EffectPlayerView lineVideo1Left, @NonNull EffectPlayerView lineVideo1Top, @NonNull EffectPlayerView lineVideo2Bottom, @NonNull EffectPlayerView lineVideo2Left, @NonNull EffectPlayerView lineVideo2Top, @NonNull EffectPlayerView lineVideo3Bottom, @NonNull EffectPlayerView lineVideo3Left, @NonNull EffectPlayerView lineVideo3Top, @NonNull EffectPlayerView lineVideo4Bottom, @NonNull EffectPlayerView lineVideo4Left, @NonNull EffectPlayerView lineVideo4Right, @NonNull EffectPlayerView lineVideo4Top, @NonNull FrameLayout video1, @NonNull FrameLayout video2, @NonNull FrameLayout video3, @NonNull FrameLayout video4) {
    this.rootView = rootView;
    this.audio1 = audio1;
    this.audio2 = audio2;
    this.audio3 = audio3;
    this.audio4 = audio4;
    this.lineAudio1Bottom = lineAudio1Bottom;
    this.lineAudio1Left = lineAudio1Left;
    this.lineAudio2Bottom = lineAudio2Bottom;
    this.lineAudio2Left = lineAudio2Left;
    this.lineAudio3Bottom = lineAudio3Bottom;
    this.lineAudio3Left = lineAudio3Left;
    this.lineAudio4Bottom = lineAudio4Bottom;
    this.lineAudio4Left = lineAudio4Left;
    this.lineAudio4Right = lineAudio4Right;
    this.lineVideo1Bottom = lineVideo1Bottom;
    this.lineVideo1Left = lineVideo1Left;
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
    this.video1 = video1;
    this.video2 = video2;
    this.video3 = video3;
    this.video4 = video4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameStageFourLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_* attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGameStageFourLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the call returns the inflated root, which bind
    // needs; parent still supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.live_game_stage_four_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGameStageFourLineBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can name the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this block instead of throwing on the spot, so the error is
    // built in one place below; the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.audio1;
      FrameLayout audio1 = ViewBindings.findChildViewById(rootView, id);
      if (audio1 == null) {
        break missingId;
      }

      id = R.id.audio2;
      FrameLayout audio2 = ViewBindings.findChildViewById(rootView, id);
      if (audio2 == null) {
        break missingId;
      }

      id = R.id.audio3;
      FrameLayout audio3 = ViewBindings.findChildViewById(rootView, id);
      if (audio3 == null) {
        break missingId;
      }

      id = R.id.audio4;
      FrameLayout audio4 = ViewBindings.findChildViewById(rootView, id);
      if (audio4 == null) {
        break missingId;
      }

      // The lineAudio lookups run slot by slot, Bottom before Left, and slot 4 adds Right last.
      id = R.id.line_audio1_bottom;
      EffectPlayerView lineAudio1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio1Bottom == null) {
        break missingId;
      }

      id = R.id.line_audio1_left;
      EffectPlayerView lineAudio1Left = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio1Left == null) {
        break missingId;
      }

      id = R.id.line_audio2_bottom;
      EffectPlayerView lineAudio2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio2Bottom == null) {
        break missingId;
      }

      id = R.id.line_audio2_left;
      EffectPlayerView lineAudio2Left = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio2Left == null) {
        break missingId;
      }

      id = R.id.line_audio3_bottom;
      EffectPlayerView lineAudio3Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio3Bottom == null) {
        break missingId;
      }

      id = R.id.line_audio3_left;
      EffectPlayerView lineAudio3Left = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio3Left == null) {
        break missingId;
      }

      id = R.id.line_audio4_bottom;
      EffectPlayerView lineAudio4Bottom = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio4Bottom == null) {
        break missingId;
      }

      id = R.id.line_audio4_left;
      EffectPlayerView lineAudio4Left = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio4Left == null) {
        break missingId;
      }

      id = R.id.line_audio4_right;
      EffectPlayerView lineAudio4Right = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio4Right == null) {
        break missingId;
      }

      // From here the lineVideo lookups run slot by slot in Bottom, Left, Top order, with slot 4
      // checking Right before Top.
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

      // The four FrameLayouts video1 to video4 are looked up last.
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

      // Reached only when all 30 lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LiveGameStageFourLineBinding((ConstraintLayout) rootView, audio1, audio2, audio3, audio4, lineAudio1Bottom, lineAudio1Left, lineAudio2Bottom, lineAudio2Left, lineAudio3Bottom, lineAudio3Left, lineAudio4Bottom, lineAudio4Left, lineAudio4Right, lineVideo1Bottom, lineVideo1Left, lineVideo1Top, lineVideo2Bottom, lineVideo2Left, lineVideo2Top, lineVideo3Bottom, lineVideo3Left, lineVideo3Top, lineVideo4Bottom, lineVideo4Left, lineVideo4Right, lineVideo4Top, video1, video2, video3, video4);
    }
    // Example: with audio1 to audio4 present and line_audio1_bottom absent, id holds
    // R.id.line_audio1_bottom here, getResourceName turns it into its full name of the form
    // package:id/line_audio1_bottom, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
