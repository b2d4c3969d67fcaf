/*
 * Binds the live game frame layout. inflate inflates it and passes the root to bind, which looks
 * up seventeen child views by id and wraps them with the root in one holder whose fields cannot be
 * reassigned. bind reports the first id in its lookup order that has no view, so a layout that
 * drops or renames a view fails as soon as it is bound. Callers read the views straight from the
 * public fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * View binding of res/layout/live_game_frame.xml: the views the live screens look up by id.
 */
public final class FrameBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it gets to ConstraintLayout, so a root of any other
   * type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field shares the class's name and holds the FrameLayout found under R.id.frame_binding.
   */
  @NonNull
  public final FrameLayout FrameBinding;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final UikitAvatarView avatarView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final EffectPlayerView micEffectView;

  @NonNull
  public final TextView micIndexText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Typed as plain View, as are presenterView and roomStageGuestInfo, so callers get only View's
   * API from these three without a cast.
   */
  @NonNull
  public final View paidTagView;

  @NonNull
  public final ConstraintLayout pkScoreLayout;

  @NonNull
  public final TextView pkScoreText;

  @NonNull
  public final EffectPlayerView playerView;

  @NonNull
  public final View presenterView;

  @NonNull
  public final ImageView roomStageGuestEmptyIv;

  @NonNull
  public final View roomStageGuestInfo;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout FrameBinding, @NonNull TextView ageText, @NonNull UikitAvatarView avatarView, @NonNull ConstraintLayout container, @NonNull TextView emptyHintText, @NonNull EffectPlayerView micEffectView, @NonNull TextView micIndexText, @NonNull TextView nicknameText, @NonNull View paidTagView, @NonNull ConstraintLayout pkScoreLayout, @NonNull TextView pkScoreText, @NonNull EffectPlayerView playerView, @NonNull View presenterView, @NonNull ImageView roomStageGuestEmptyIv, @NonNull View roomStageGuestInfo, @NonNull FrameLayout videoContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.FrameBinding = FrameBinding;
    this.ageText = ageText;
    this.avatarView = avatarView;
    this.container = container;
    this.emptyHintText = emptyHintText;
    this.micEffectView = micEffectView;
    this.micIndexText = micIndexText;
    this.nicknameText = nicknameText;
    this.paidTagView = paidTagView;
    this.pkScoreLayout = pkScoreLayout;
    this.pkScoreText = pkScoreText;
    this.playerView = playerView;
    this.presenterView = presenterView;
    this.roomStageGuestEmptyIv = roomStageGuestEmptyIv;
    this.roomStageGuestInfo = roomStageGuestInfo;
    this.videoContainer = videoContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_* attributes get no
   * LayoutParams from a parent.
   */
  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view itself, so the root still takes
    // LayoutParams from parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.live_game_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each break leaves the labeled block with that id
    // still set, so the error after the block names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.frame_binding;
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // for a missing id. The result is cast to the variable's type, so a view of another class
      // throws ClassCastException here.
      FrameLayout FrameBinding = ViewBindings.findChildViewById(rootView, id);
      if (FrameBinding == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_hint_text;
      TextView emptyHintText = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintText == null) {
        break missingId;
      }

      id = R.id.mic_effect_view;
      EffectPlayerView micEffectView = ViewBindings.findChildViewById(rootView, id);
      if (micEffectView == null) {
        break missingId;
      }

      id = R.id.mic_index_text;
      TextView micIndexText = ViewBindings.findChildViewById(rootView, id);
      if (micIndexText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.paid_tag_view;
      View paidTagView = ViewBindings.findChildViewById(rootView, id);
      if (paidTagView == null) {
        break missingId;
      }

      id = R.id.pk_score_layout;
      ConstraintLayout pkScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkScoreLayout == null) {
        break missingId;
      }

      id = R.id.pk_score_text;
      TextView pkScoreText = ViewBindings.findChildViewById(rootView, id);
      if (pkScoreText == null) {
        break missingId;
      }

      id = R.id.player_view;
      EffectPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.presenter_view;
      View presenterView = ViewBindings.findChildViewById(rootView, id);
      if (presenterView == null) {
        break missingId;
      }

      id = R.id.room_stage_guest_empty_iv;
      ImageView roomStageGuestEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuestEmptyIv == null) {
        break missingId;
      }

      id = R.id.room_stage_guest_info;
      View roomStageGuestInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuestInfo == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. "new FrameBinding" names the type
      // even with a local variable of the same name in scope, because Java resolves the two apart.
      return new FrameBinding((ConstraintLayout) rootView, FrameBinding, ageText, avatarView, container, emptyHintText, micEffectView, micIndexText, nicknameText, paidTagView, pkScoreLayout, pkScoreText, playerView, presenterView, roomStageGuestEmptyIv, roomStageGuestInfo, videoContainer, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so a missing tv_title shows up under that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
