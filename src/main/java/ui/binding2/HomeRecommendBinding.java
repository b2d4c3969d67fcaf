/*
 * View binding for a member card in the home recommendation list, exposing a FrameLayout root and
 * twenty-four child views. inflate creates the card layout unattached, adds it to the parent when
 * asked, and passes the root to bind. bind looks up each child id in declaration order. At the
 * first one missing, it calls missing, which throws a NullPointerException naming that id. An
 * instance therefore exists only when every child view was found.
 */
package ui.binding2;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalralio.feature.foundation.view.SocialGoalsTagView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UikitLivingStatusView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

/**
 * View binding of one member card in the home recommendation list.
 */
public final class HomeRecommendBinding implements ViewBinding {
  /**
   * The card's outer FrameLayout, returned by getRoot. Everything else lives inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from home_layout_card, the first id bind looks up.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A plain View, bound from home_view_just_talked.
   */
  @NonNull
  public final View viewJustTalked;

  /**
   * The group holding the live status view and live label bound just below it, from
   * home_layout_living.
   */
  @NonNull
  public final LinearLayout layoutLiving;

  @NonNull
  public final UikitLivingStatusView svgaLiveStatus;

  @NonNull
  public final TextView tvLiveLabel;

  @NonNull
  public final TextView tvNickname;

  /**
   * A TextView, not an ImageView, bound from home_tv_nation_flag.
   */
  @NonNull
  public final TextView tvNationFlag;

  @NonNull
  public final ImageView ivFaceAuth;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  /**
   * A RecyclerView inside the card, bound from home_rv_medals. Its adapter is set elsewhere, not
   * by this binding.
   */
  @NonNull
  public final RecyclerView rvMedals;

  @NonNull
  public final TextView tvLabels;

  @NonNull
  public final TextView tvDetailLabels;

  /**
   * Bound from home_layout_social_goals as a SocialGoalsTagView.
   */
  @NonNull
  public final SocialGoalsTagView layoutSocialGoals;

  /**
   * The container for the three media and play-arrow pairs that follow.
   */
  @NonNull
  public final LinearLayout layoutMoments;

  /**
   * Media slots 1 to 3 each pair with the play arrow of the same number: ivMedia1 with
   * ivPlayArrow1, and so on. bind looks each pair up media first, then arrow.
   */
  @NonNull
  public final ImageView ivMedia1;

  @NonNull
  public final ImageView ivPlayArrow1;

  @NonNull
  public final ImageView ivMedia2;

  @NonNull
  public final ImageView ivPlayArrow2;

  @NonNull
  public final ImageView ivMedia3;

  @NonNull
  public final ImageView ivPlayArrow3;

  /**
   * The end-indicator group, holding the icon and text bound from home_iv_end_indicator and
   * home_tv_end_indicator. These are the last three lookups in bind.
   */
  @NonNull
  public final ConstraintLayout constraintEndIndicator;

  @NonNull
  public final ImageView ivEndIndicator;

  @NonNull
  public final TextView tvEndIndicator;

  /**
   * Private, so every instance comes from bind after all twenty-four lookups have succeeded. The
   * argument order must match the field order used in bind's final constructor call.
   */
  private HomeRecommendBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layoutCard, @NonNull ImageView ivAvatar, @NonNull View viewJustTalked, @NonNull LinearLayout layoutLiving, @NonNull UikitLivingStatusView svgaLiveStatus, @NonNull TextView tvLiveLabel, @NonNull TextView tvNickname, @NonNull TextView tvNationFlag, @NonNull ImageView ivFaceAuth, @NonNull UikitSexAgeView sexAgeView, @NonNull RecyclerView rvMedals, @NonNull TextView tvLabels, @NonNull TextView tvDetailLabels, @NonNull SocialGoalsTagView layoutSocialGoals, @NonNull LinearLayout layoutMoments, @NonNull ImageView ivMedia1, @NonNull ImageView ivPlayArrow1, @NonNull ImageView ivMedia2, @NonNull ImageView ivPlayArrow2, @NonNull ImageView ivMedia3, @NonNull ImageView ivPlayArrow3, @NonNull ConstraintLayout constraintEndIndicator, @NonNull ImageView ivEndIndicator, @NonNull TextView tvEndIndicator) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.ivAvatar = ivAvatar;
    this.viewJustTalked = viewJustTalked;
    this.layoutLiving = layoutLiving;
    this.svgaLiveStatus = svgaLiveStatus;
    this.tvLiveLabel = tvLiveLabel;
    this.tvNickname = tvNickname;
    this.tvNationFlag = tvNationFlag;
    this.ivFaceAuth = ivFaceAuth;
    this.sexAgeView = sexAgeView;
    this.rvMedals = rvMedals;
    this.tvLabels = tvLabels;
    this.tvDetailLabels = tvDetailLabels;
    this.layoutSocialGoals = layoutSocialGoals;
    this.layoutMoments = layoutMoments;
    this.ivMedia1 = ivMedia1;
    this.ivPlayArrow1 = ivPlayArrow1;
    this.ivMedia2 = ivMedia2;
    this.ivPlayArrow2 = ivPlayArrow2;
    this.ivMedia3 = ivMedia3;
    this.ivPlayArrow3 = ivPlayArrow3;
    this.constraintEndIndicator = constraintEndIndicator;
    this.ivEndIndicator = ivEndIndicator;
    this.tvEndIndicator = tvEndIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false, so the call returns the card root rather than the parent. bind
    // needs that root.
    View root = inflater.inflate(R.layout.home_recommend_item, parent, false);
    // parent must be non-null here. The root is added only after inflation, so bind always
    // receives the same view either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so on a miss missing receives the exact id that failed. For
    // example, if home_iv_avatar is absent, the card lookup succeeds, id becomes home_iv_avatar,
    // and the thrown message names it; no later id is tried.
    int id;
    id = R.id.home_layout_card;
    // The generic lookup is typed by the assignment. A view with this id but another class throws
    // ClassCastException rather than reaching missing.
    ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
    if (layoutCard == null) {
      // Written as a return so each failed branch ends the method for the compiler. missing throws
      // before anything is actually returned.
      return missing(rootView, id);
    }
    id = R.id.home_iv_avatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      return missing(rootView, id);
    }
    id = R.id.home_view_just_talked;
    View viewJustTalked = ViewBindings.findChildViewById(rootView, id);
    if (viewJustTalked == null) {
      return missing(rootView, id);
    }
    id = R.id.home_layout_living;
    LinearLayout layoutLiving = ViewBindings.findChildViewById(rootView, id);
    if (layoutLiving == null) {
      return missing(rootView, id);
    }
    id = R.id.home_svga_live_status;
    UikitLivingStatusView svgaLiveStatus = ViewBindings.findChildViewById(rootView, id);
    if (svgaLiveStatus == null) {
      return missing(rootView, id);
    }
    id = R.id.home_tv_live_label;
    TextView tvLiveLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvLiveLabel == null) {
      return missing(rootView, id);
    }
    id = R.id.home_tv_nickname;
    TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
    if (tvNickname == null) {
      return missing(rootView, id);
    }
    id = R.id.home_tv_nation_flag;
    TextView tvNationFlag = ViewBindings.findChildViewById(rootView, id);
    if (tvNationFlag == null) {
      return missing(rootView, id);
    }
    id = R.id.home_iv_face_auth;
    ImageView ivFaceAuth = ViewBindings.findChildViewById(rootView, id);
    if (ivFaceAuth == null) {
      return missing(rootView, id);
    }
    id = R.id.home_sex_age_view;
    UikitSexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
    if (sexAgeView == null) {
      return missing(rootView, id);
    }
    id = R.id.home_rv_medals;
    RecyclerView rvMedals = ViewBindings.findChildViewById(rootView, id);
    if (rvMedals == null) {
      return missing(rootView, id);
    }
    id = R.id.home_tv_labels;
    TextView tvLabels = ViewBindings.findChildViewById(rootView, id);
    if (tvLabels == null) {
      return missing(rootView, id);
    }
    id = R.id.home_tv_detail_labels;
    TextView tvDetailLabels = ViewBindings.findChildViewById(rootView, id);
    if (tvDetailLabels == null) {
      return missing(rootView, id);
    }
    id = R.id.home_layout_social_goals;
    SocialGoalsTagView layoutSocialGoals = ViewBindings.findChildViewById(rootView, id);
    if (layoutSocialGoals == null) {
      return missing(rootView, id);
    }
    id = R.id.home_layout_moments;
    LinearLayout layoutMoments = ViewBindings.findChildViewById(rootView, id);
    if (layoutMoments == null) {
      return missing(rootView, id);
    }
    // The three media and arrow lookups run in pairs, slot by slot, so a missing arrow in slot 1
    // stops bind before slot 2 is checked.
    id = R.id.home_iv_media1;
    ImageView ivMedia1 = ViewBindings.findChildViewById(rootView, id);
    if (ivMedia1 == null) {
      return missing(rootView, id);
    }
    id = R.id.home_iv_play_arrow1;
    ImageView ivPlayArrow1 = ViewBindings.findChildViewById(rootView, id);
    if (ivPlayArrow1 == null) {
      return missing(rootView, id);
    }
    id = R.id.home_iv_media2;
    ImageView ivMedia2 = ViewBindings.findChildViewById(rootView, id);
    if (ivMedia2 == null) {
      return missing(rootView, id);
    }
    id = R.id.home_iv_play_arrow2;
    ImageView ivPlayArrow2 = ViewBindings.findChildViewById(rootView, id);
    if (ivPlayArrow2 == null) {
      return missing(rootView, id);
    }
    id = R.id.home_iv_media3;
    ImageView ivMedia3 = ViewBindings.findChildViewById(rootView, id);
    if (ivMedia3 == null) {
      return missing(rootView, id);
    }
    id = R.id.home_iv_play_arrow3;
    ImageView ivPlayArrow3 = ViewBindings.findChildViewById(rootView, id);
    if (ivPlayArrow3 == null) {
      return missing(rootView, id);
    }
    // The end-indicator group and its icon and text are looked up last, so a miss among them is
    // reported only after every earlier view was found.
    id = R.id.home_constraint_end_indicator;
    ConstraintLayout constraintEndIndicator = ViewBindings.findChildViewById(rootView, id);
    if (constraintEndIndicator == null) {
      return missing(rootView, id);
    }
    id = R.id.home_iv_end_indicator;
    ImageView ivEndIndicator = ViewBindings.findChildViewById(rootView, id);
    if (ivEndIndicator == null) {
      return missing(rootView, id);
    }
    id = R.id.home_tv_end_indicator;
    TextView tvEndIndicator = ViewBindings.findChildViewById(rootView, id);
    if (tvEndIndicator == null) {
      return missing(rootView, id);
    }
    // Reached only when all lookups succeed. The cast requires the layout root to be a
    // FrameLayout, or it throws ClassCastException.
    return new HomeRecommendBinding((FrameLayout) rootView, layoutCard, ivAvatar, viewJustTalked, layoutLiving, svgaLiveStatus, tvLiveLabel, tvNickname, tvNationFlag, ivFaceAuth, sexAgeView, rvMedals, tvLabels, tvDetailLabels, layoutSocialGoals, layoutMoments, ivMedia1, ivPlayArrow1, ivMedia2, ivPlayArrow2, ivMedia3, ivPlayArrow3, constraintEndIndicator, ivEndIndicator, tvEndIndicator);
  }

  /**
   * Always throws, so its return type exists only to let bind write return missing(...). It
   * converts the id to its resource name for the message.
   */
  private static HomeRecommendBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
