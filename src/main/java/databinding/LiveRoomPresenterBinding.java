/*
 * Inflates the live_room_presenter layout, or wraps a view already inflated from it, and resolves
 * nineteen required child views by id into public final fields beside the ConstraintLayout root.
 * Both inflate overloads pass the new view to bind, the only caller of the private constructor.
 * bind checks each id in turn. On the first one not found, it breaks out of a labeled block and
 * throws with that id's resource name. Five ids are shared with LiveRoomGuestBinding:
 * room_pk_champion_ll, room_pk_personal_ll, room_pk_score_ll, room_stage_guest_ligar_click and
 * team_side_tv.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * View binding of res/layout/live_room_presenter.xml: the views the live screens look up by id.
 */
public final class LiveRoomPresenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addFriendButtonContainer;

  /**
   * audioEffectPlayer, cpEffectPlayer and micEffectPlayer are three EffectPlayerView fields with
   * separate ids, the same view type LiveRoomGuestBinding uses for its effect players.
   */
  @NonNull
  public final EffectPlayerView audioEffectPlayer;

  @NonNull
  public final EffectPlayerView cpEffectPlayer;

  @NonNull
  public final EffectPlayerView micEffectPlayer;

  /**
   * From R.id.n2a_effect_layout. It is one of three ConstraintLayout fields, with
   * presenterInfoLayout and roomStageGuestLigarLayout, and all three are descendants of the root.
   */
  @NonNull
  public final ConstraintLayout n2aEffectLayout;

  /**
   * presenterAvatar, presenterInfoBg, roomStageFollowBtn and roomStageGuestLigarClick are typed as
   * plain View. Callers cast them to reach anything beyond the View API, and any view type under
   * those ids passes bind.
   */
  @NonNull
  public final View presenterAvatar;

  @NonNull
  public final View presenterInfoBg;

  @NonNull
  public final ConstraintLayout presenterInfoLayout;

  @NonNull
  public final ImageView presenterTagIv;

  @NonNull
  public final LinearLayout roomPkChampionLl;

  /**
   * roomPkPersonalLevelIv is the one room_pk view in this binding with no counterpart in
   * LiveRoomGuestBinding.
   */
  @NonNull
  public final ImageView roomPkPersonalLevelIv;

  @NonNull
  public final LinearLayout roomPkPersonalLl;

  @NonNull
  public final LinearLayout roomPkScoreLl;

  @NonNull
  public final View roomStageFollowBtn;

  @NonNull
  public final View roomStageGuestLigarClick;

  @NonNull
  public final ImageView roomStageGuestLigarIv;

  @NonNull
  public final ConstraintLayout roomStageGuestLigarLayout;

  @NonNull
  public final ImageView roomStageProcessorIv;

  /**
   * Same team_side_tv id as LiveRoomGuestBinding.teamSideTv.
   */
  @NonNull
  public final TextView teamSideTv;

  /**
   * Arguments are positional, and several share a type, such as the four ImageViews. bind must
   * pass them in exactly this order, or views land in the wrong fields without a compile error.
   */
  private LiveRoomPresenterBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout addFriendButtonContainer, @NonNull EffectPlayerView audioEffectPlayer, @NonNull EffectPlayerView cpEffectPlayer, @NonNull EffectPlayerView micEffectPlayer, @NonNull ConstraintLayout n2aEffectLayout, @NonNull View presenterAvatar, @NonNull View presenterInfoBg, @NonNull ConstraintLayout presenterInfoLayout, @NonNull ImageView presenterTagIv, @NonNull LinearLayout roomPkChampionLl, @NonNull ImageView roomPkPersonalLevelIv, @NonNull LinearLayout roomPkPersonalLl, @NonNull LinearLayout roomPkScoreLl, @NonNull View roomStageFollowBtn, @NonNull View roomStageGuestLigarClick, @NonNull ImageView roomStageGuestLigarIv, @NonNull ConstraintLayout roomStageGuestLigarLayout, @NonNull ImageView roomStageProcessorIv, @NonNull TextView teamSideTv) {
    this.rootView = rootView;
    this.addFriendButtonContainer = addFriendButtonContainer;
    this.audioEffectPlayer = audioEffectPlayer;
    this.cpEffectPlayer = cpEffectPlayer;
    this.micEffectPlayer = micEffectPlayer;
    this.n2aEffectLayout = n2aEffectLayout;
    this.presenterAvatar = presenterAvatar;
    this.presenterInfoBg = presenterInfoBg;
    this.presenterInfoLayout = presenterInfoLayout;
    this.presenterTagIv = presenterTagIv;
    this.roomPkChampionLl = roomPkChampionLl;
    this.roomPkPersonalLevelIv = roomPkPersonalLevelIv;
    this.roomPkPersonalLl = roomPkPersonalLl;
    this.roomPkScoreLl = roomPkScoreLl;
    this.roomStageFollowBtn = roomStageFollowBtn;
    this.roomStageGuestLigarClick = roomStageGuestLigarClick;
    this.roomStageGuestLigarIv = roomStageGuestLigarIv;
    this.roomStageGuestLigarLayout = roomStageGuestLigarLayout;
    this.roomStageProcessorIv = roomStageProcessorIv;
    this.teamSideTv = teamSideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root element,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only builds the root's LayoutParams; adding is done by hand
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPresenterBinding bind(@NonNull View rootView) {
    // id stays outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // findChildViewById looks only at rootView's children and below; a root that is not a
      // ViewGroup yields null here, so bind fails at add_friend_button_container.
      id = R.id.add_friend_button_container;
      FrameLayout addFriendButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addFriendButtonContainer == null) {
        break missingId;
      }

      id = R.id.audio_effect_player;
      EffectPlayerView audioEffectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioEffectPlayer == null) {
        break missingId;
      }

      id = R.id.cp_effect_player;
      EffectPlayerView cpEffectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cpEffectPlayer == null) {
        break missingId;
      }

      id = R.id.mic_effect_player;
      EffectPlayerView micEffectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (micEffectPlayer == null) {
        break missingId;
      }

      id = R.id.n2a_effect_layout;
      // The return type is taken from the assignment, so if n2a_effect_layout names a view that is
      // not a ConstraintLayout, the cast fails with ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout n2aEffectLayout = ViewBindings.findChildViewById(rootView, id);
      if (n2aEffectLayout == null) {
        break missingId;
      }

      id = R.id.presenter_avatar;
      View presenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (presenterAvatar == null) {
        break missingId;
      }

      id = R.id.presenter_info_bg;
      View presenterInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (presenterInfoBg == null) {
        break missingId;
      }

      id = R.id.presenter_info_layout;
      ConstraintLayout presenterInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (presenterInfoLayout == null) {
        break missingId;
      }

      id = R.id.presenter_tag_iv;
      ImageView presenterTagIv = ViewBindings.findChildViewById(rootView, id);
      if (presenterTagIv == null) {
        break missingId;
      }

      // From here the ids match LiveRoomGuestBinding's room_pk lookups, though this binding also
      // checks room_pk_personal_level_iv between them.
      id = R.id.room_pk_champion_ll;
      LinearLayout roomPkChampionLl = ViewBindings.findChildViewById(rootView, id);
      if (roomPkChampionLl == null) {
        break missingId;
      }

      id = R.id.room_pk_personal_level_iv;
      ImageView roomPkPersonalLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (roomPkPersonalLevelIv == null) {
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

      id = R.id.room_stage_follow_btn;
      View roomStageFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (roomStageFollowBtn == null) {
        break missingId;
      }

      // room_stage_guest_ligar_click is bound as a plain View, so only its presence is checked,
      // not its type.
      id = R.id.room_stage_guest_ligar_click;
      View roomStageGuestLigarClick = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuestLigarClick == null) {
        break missingId;
      }

      id = R.id.room_stage_guest_ligar_iv;
      ImageView roomStageGuestLigarIv = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuestLigarIv == null) {
        break missingId;
      }

      id = R.id.room_stage_guest_ligar_layout;
      ConstraintLayout roomStageGuestLigarLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuestLigarLayout == null) {
        break missingId;
      }

      id = R.id.room_stage_processor_iv;
      ImageView roomStageProcessorIv = ViewBindings.findChildViewById(rootView, id);
      if (roomStageProcessorIv == null) {
        break missingId;
      }

      // team_side_tv is the nineteenth and last lookup; reaching the return means every id found a
      // view.
      id = R.id.team_side_tv;
      TextView teamSideTv = ViewBindings.findChildViewById(rootView, id);
      if (teamSideTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups pass, so a root of another type
      // throws ClassCastException at this point.
      return new LiveRoomPresenterBinding((ConstraintLayout) rootView, addFriendButtonContainer, audioEffectPlayer, cpEffectPlayer, micEffectPlayer, n2aEffectLayout, presenterAvatar, presenterInfoBg, presenterInfoLayout, presenterTagIv, roomPkChampionLl, roomPkPersonalLevelIv, roomPkPersonalLl, roomPkScoreLl, roomStageFollowBtn, roomStageGuestLigarClick, roomStageGuestLigarIv, roomStageGuestLigarLayout, roomStageProcessorIv, teamSideTv);
    }
    // getResourceName returns the package:type/entry form, so a missing room_stage_processor_iv
    // yields a message ending in id/room_stage_processor_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
