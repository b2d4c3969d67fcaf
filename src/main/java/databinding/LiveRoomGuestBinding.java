/*
 * Inflates the live_room_guest layout, or wraps a view already inflated from it, and resolves 44
 * required child views by id into public final fields beside the ConstraintLayout root. Both
 * inflate overloads hand the new view to bind, which is the only caller of the private
 * constructor. bind walks the ids one by one in a fixed order and keeps the current id in a local.
 * On the first miss it breaks out of a labeled block and throws an exception naming that id.
 * Several of these ids, such as room_pk_champion_ll and team_side_tv, are also looked up by
 * LiveRoomPresenterBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UiKitSwitchButton;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateImageView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * View binding of res/layout/live_room_guest.xml: the views the live screens look up by id.
 */
public final class LiveRoomGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.barrier. A Barrier is a ConstraintLayout helper that draws nothing; it only
   * gives other views a shared edge to constrain against.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * From R.id.constraint_layout. It is found below rootView, so it is never the same object as the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The first of two StateConstraintLayout fields; the other, stateConstraintLayoutTwo, comes from
   * its own id, state_constraint_layout_two.
   */
  @NonNull
  public final StateConstraintLayout stateConstraintLayout;

  /**
   * imageViewOne to imageViewSeven come from seven separate ids, image_view_one to
   * image_view_seven, and bind requires all of them.
   */
  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwo;

  /**
   * From R.id.avatar_view, typed as the UI kit's UikitAvatarView, so its own API is reachable
   * without a cast.
   */
  @NonNull
  public final UikitAvatarView avatarView;

  /**
   * Four EffectPlayerView fields from effect_player_one to effect_player_four, searched in the
   * order four, one, three, two.
   */
  @NonNull
  public final EffectPlayerView effectPlayerFour;

  @NonNull
  public final EffectPlayerView effectPlayerOne;

  @NonNull
  public final EffectPlayerView effectPlayerThree;

  @NonNull
  public final EffectPlayerView effectPlayerTwo;

  /**
   * Three FrameLayout fields from frame_layout_one to frame_layout_three; effectContainer below is
   * a fourth FrameLayout with an unrelated id.
   */
  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final FrameLayout frameLayoutThree;

  @NonNull
  public final FrameLayout frameLayoutTwo;

  /**
   * Five LinearLayout fields from linear_layout_one to linear_layout_five, in addition to the
   * three room_pk LinearLayouts further down.
   */
  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final LinearLayout linearLayoutFour;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutThree;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  /**
   * From R.id.state_linear_layout, the one StateLinearLayout in this binding.
   */
  @NonNull
  public final StateLinearLayout stateLinearLayout;

  @NonNull
  public final StateConstraintLayout stateConstraintLayoutTwo;

  /**
   * From R.id.switch_button, typed as the UI kit's UiKitSwitchButton.
   */
  @NonNull
  public final UiKitSwitchButton switchButton;

  /**
   * From R.id.state_image_view, the one StateImageView here.
   */
  @NonNull
  public final StateImageView stateImageView;

  /**
   * stateTextView and stateTextViewTwo come from state_text_view and state_text_view_two, two
   * separate StateTextView ids.
   */
  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final StateTextView stateTextViewTwo;

  /**
   * From R.id.spacer. An android.widget.Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spacer;

  /**
   * Eight TextView fields cover text_view_one to text_view_eight, declared in the order eight,
   * five, four, one, seven, six, three, two.
   */
  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwo;

  /**
   * From R.id.effect_container, a FrameLayout kept apart from frameLayoutOne to frameLayoutThree.
   */
  @NonNull
  public final FrameLayout effectContainer;

  /**
   * roomPkChampionLl, roomPkPersonalLl and roomPkScoreLl share their ids with the fields of the
   * same names in LiveRoomPresenterBinding.
   */
  @NonNull
  public final LinearLayout roomPkChampionLl;

  @NonNull
  public final LinearLayout roomPkPersonalLl;

  @NonNull
  public final LinearLayout roomPkScoreLl;

  /**
   * Typed as plain View, so a caller must cast to use anything beyond the View API.
   */
  @NonNull
  public final View roomStageGuestLigarClick;

  /**
   * From R.id.team_side_tv, an id LiveRoomPresenterBinding looks up as well.
   */
  @NonNull
  public final TextView teamSideTv;

  /**
   * Arguments are positional, and many share a type, such as the seven ImageViews and eight
   * TextViews. Swapping two of one type in bind still compiles but stores each view in the other's
   * field.
   */
  private LiveRoomGuestBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ConstraintLayout constraintLayout, @NonNull StateConstraintLayout stateConstraintLayout, @NonNull ImageView imageViewFive, @NonNull ImageView imageViewFour, @NonNull ImageView imageViewOne, @NonNull ImageView imageViewSeven, @NonNull ImageView imageViewSix, @NonNull ImageView imageViewThree, @NonNull ImageView imageViewTwo, @NonNull UikitAvatarView avatarView, @NonNull EffectPlayerView effectPlayerFour, @NonNull EffectPlayerView effectPlayerOne, @NonNull EffectPlayerView effectPlayerThree, @NonNull EffectPlayerView effectPlayerTwo, @NonNull FrameLayout frameLayoutOne, @NonNull FrameLayout frameLayoutThree, @NonNull FrameLayout frameLayoutTwo, @NonNull LinearLayout linearLayoutFive, @NonNull LinearLayout linearLayoutFour, @NonNull LinearLayout linearLayoutOne, @NonNull LinearLayout linearLayoutThree, @NonNull LinearLayout linearLayoutTwo, @NonNull StateLinearLayout stateLinearLayout, @NonNull StateConstraintLayout stateConstraintLayoutTwo, @NonNull UiKitSwitchButton switchButton, @NonNull StateImageView stateImageView, @NonNull StateTextView stateTextView, @NonNull StateTextView stateTextViewTwo, @NonNull Space spacer, @NonNull TextView textViewEight, @NonNull TextView textViewFive, @NonNull TextView textViewFour, @NonNull TextView textViewOne, @NonNull TextView textViewSeven, @NonNull TextView textViewSix, @NonNull TextView textViewThree, @NonNull TextView textViewTwo, @NonNull FrameLayout effectContainer, @NonNull LinearLayout roomPkChampionLl, @NonNull LinearLayout roomPkPersonalLl, @NonNull LinearLayout roomPkScoreLl, @NonNull View roomStageGuestLigarClick, @NonNull TextView teamSideTv) {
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
    this.effectContainer = effectContainer;
    this.roomPkChampionLl = roomPkChampionLl;
    this.roomPkPersonalLl = roomPkPersonalLl;
    this.roomPkScoreLl = roomPkScoreLl;
    this.roomStageGuestLigarClick = roomStageGuestLigarClick;
    this.teamSideTv = teamSideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater ignores the layout_ attributes of the layout's root
    // element and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies the root's LayoutParams; the view is added by
    // hand below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking lives in bind, so inflating and binding an existing view go through the same
    // lookups and the same failure.
    return bind(root);
  }

  @NonNull
  public static LiveRoomGuestBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after any break, it still names the lookup that
    // failed.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the children of rootView and their
      // descendants, and returns null when rootView is not a ViewGroup; in that case bind stops
      // right here at barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Because the search starts at the children, an id carried only by rootView itself is not
      // found.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.state_constraint_layout;
      StateConstraintLayout stateConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout == null) {
        break missingId;
      }

      // The image views are searched in the order of their fields, five, four, one, seven, six,
      // three, two, which decides which missing one the message names.
      id = R.id.image_view_five;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = R.id.image_view_four;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = R.id.image_view_one;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.image_view_seven;
      ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = R.id.image_view_six;
      ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = R.id.image_view_three;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = R.id.image_view_two;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // findChildViewById takes its return type from the assignment, so a view under this id that
      // is not a UikitAvatarView fails with ClassCastException rather than the missing-view
      // exception.
      UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.effect_player_four;
      EffectPlayerView effectPlayerFour = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerFour == null) {
        break missingId;
      }

      id = R.id.effect_player_one;
      EffectPlayerView effectPlayerOne = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerOne == null) {
        break missingId;
      }

      id = R.id.effect_player_three;
      EffectPlayerView effectPlayerThree = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerThree == null) {
        break missingId;
      }

      id = R.id.effect_player_two;
      EffectPlayerView effectPlayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerTwo == null) {
        break missingId;
      }

      id = R.id.frame_layout_one;
      FrameLayout frameLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOne == null) {
        break missingId;
      }

      id = R.id.frame_layout_three;
      FrameLayout frameLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutThree == null) {
        break missingId;
      }

      id = R.id.frame_layout_two;
      FrameLayout frameLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTwo == null) {
        break missingId;
      }

      id = R.id.linear_layout_five;
      LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFive == null) {
        break missingId;
      }

      id = R.id.linear_layout_four;
      LinearLayout linearLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFour == null) {
        break missingId;
      }

      id = R.id.linear_layout_one;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = R.id.linear_layout_three;
      LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = R.id.linear_layout_two;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = R.id.state_linear_layout;
      StateLinearLayout stateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLinearLayout == null) {
        break missingId;
      }

      id = R.id.state_constraint_layout_two;
      StateConstraintLayout stateConstraintLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayoutTwo == null) {
        break missingId;
      }

      id = R.id.switch_button;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.state_image_view;
      StateImageView stateImageView = ViewBindings.findChildViewById(rootView, id);
      if (stateImageView == null) {
        break missingId;
      }

      id = R.id.state_text_view;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.state_text_view_two;
      StateTextView stateTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewTwo == null) {
        break missingId;
      }

      // Every id is required alike; a layout holding every view but the spacer still ends in the
      // exception below.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text_view_eight;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = R.id.text_view_five;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.text_view_four;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.text_view_one;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.text_view_seven;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = R.id.text_view_six;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = R.id.text_view_three;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.text_view_two;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      // effectContainer is searched only after all eight TextViews; if text_view_two and
      // effect_container are both absent, the exception names text_view_two.
      id = R.id.effect_container;
      FrameLayout effectContainer = ViewBindings.findChildViewById(rootView, id);
      if (effectContainer == null) {
        break missingId;
      }

      id = R.id.room_pk_champion_ll;
      LinearLayout roomPkChampionLl = ViewBindings.findChildViewById(rootView, id);
      if (roomPkChampionLl == null) {
        break missingId;
      }

      id = R.id.room_pk_personal_ll;
      LinearLayout roomPkPersonalLl = ViewBindings.findChildViewById(rootView, id);
      if (roomPkPersonalLl == null) {
        break missingId;
      }

      id = R.id.room_pk_score_ll;
      LinearLayout roomPkScoreLl = ViewBindings.findChildViewById(rootView, id);
      if (roomPkScoreLl == null) {
        break missingId;
      }

      // room_stage_guest_ligar_click is bound as a plain View, so any view type under this id
      // passes this check.
      id = R.id.room_stage_guest_ligar_click;
      View roomStageGuestLigarClick = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuestLigarClick == null) {
        break missingId;
      }

      // team_side_tv is the 44th and last lookup; reaching the return means every one of them
      // found a view.
      id = R.id.team_side_tv;
      TextView teamSideTv = ViewBindings.findChildViewById(rootView, id);
      if (teamSideTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here after all lookups have passed.
      return new LiveRoomGuestBinding((ConstraintLayout) rootView, barrier, constraintLayout, stateConstraintLayout, imageViewFive, imageViewFour, imageViewOne, imageViewSeven, imageViewSix, imageViewThree, imageViewTwo, avatarView, effectPlayerFour, effectPlayerOne, effectPlayerThree, effectPlayerTwo, frameLayoutOne, frameLayoutThree, frameLayoutTwo, linearLayoutFive, linearLayoutFour, linearLayoutOne, linearLayoutThree, linearLayoutTwo, stateLinearLayout, stateConstraintLayoutTwo, switchButton, stateImageView, stateTextView, stateTextViewTwo, spacer, textViewEight, textViewFive, textViewFour, textViewOne, textViewSeven, textViewSix, textViewThree, textViewTwo, effectContainer, roomPkChampionLl, roomPkPersonalLl, roomPkScoreLl, roomStageGuestLigarClick, teamSideTv);
    }
    // getResourceName gives the full package:type/entry name, so a missing spacer yields a message
    // ending in id/spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
