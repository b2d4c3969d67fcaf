/*
 * View binding for a call screen with twenty-two required children under a ConstraintLayout root.
 * The children include text views for call duration, countdown, title, diamond earn and notice
 * count; camera and recharge image views; several nested layouts; and plain views such as
 * hangUpBtn, notice and tips. inflate creates the layout unattached, adds it to parent only on
 * request, and passes the root to bind. bind looks up every id in alphabetical order inside one
 * labeled block and throws at the first absent view, naming it. Only when all are present does the
 * private constructor store them in final fields, so no field is ever null.
 */
package app.ui.binding9;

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

/**
 * View binding of res/layout/live_call_video.xml: the views the live screens look up by id.
 */
public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * callDuration and the other plain View fields (count, countdown, hangUpBtn, notice,
   * rechargeTipView, tips) are found by id alone, whatever widget each is, so callers that need a
   * specific type must cast.
   */
  @NonNull
  public final View callDuration;

  @NonNull
  public final TextView callDurationTv;

  @NonNull
  public final ImageView closeCameraIv;

  @NonNull
  public final LinearLayout coinShortRechargeLl;

  @NonNull
  public final View count;

  @NonNull
  public final View countdown;

  @NonNull
  public final TextView countdownTipsTv;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final ConstraintLayout diamondEarnLayout;

  @NonNull
  public final TextView diamondEarnTv;

  @NonNull
  public final FrameLayout firstFrameId;

  @NonNull
  public final ImageView flipCameraIv;

  @NonNull
  public final View hangUpBtn;

  @NonNull
  public final View notice;

  @NonNull
  public final TextView noticeCountTv;

  @NonNull
  public final ImageView noticeIv;

  @NonNull
  public final ConstraintLayout pipLayout;

  @NonNull
  public final ImageView rechargeIv;

  @NonNull
  public final View rechargeTipView;

  @NonNull
  public final View tips;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, with the twenty-three parameters in the same order bind passes them, so only bind can
   * supply a fully resolved set.
   */
  private MainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View callDuration, @NonNull TextView callDurationTv, @NonNull ImageView closeCameraIv, @NonNull LinearLayout coinShortRechargeLl, @NonNull View count, @NonNull View countdown, @NonNull TextView countdownTipsTv, @NonNull TextView countdownTv, @NonNull ConstraintLayout diamondEarnLayout, @NonNull TextView diamondEarnTv, @NonNull FrameLayout firstFrameId, @NonNull ImageView flipCameraIv, @NonNull View hangUpBtn, @NonNull View notice, @NonNull TextView noticeCountTv, @NonNull ImageView noticeIv, @NonNull ConstraintLayout pipLayout, @NonNull ImageView rechargeIv, @NonNull View rechargeTipView, @NonNull View tips, @NonNull ConstraintLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.callDuration = callDuration;
    this.callDurationTv = callDurationTv;
    this.closeCameraIv = closeCameraIv;
    this.coinShortRechargeLl = coinShortRechargeLl;
    this.count = count;
    this.countdown = countdown;
    this.countdownTipsTv = countdownTipsTv;
    this.countdownTv = countdownTv;
    this.diamondEarnLayout = diamondEarnLayout;
    this.diamondEarnTv = diamondEarnTv;
    this.firstFrameId = firstFrameId;
    this.flipCameraIv = flipCameraIv;
    this.hangUpBtn = hangUpBtn;
    this.notice = notice;
    this.noticeCountTv = noticeCountTv;
    this.noticeIv = noticeIv;
    this.pipLayout = pipLayout;
    this.rechargeIv = rechargeIv;
    this.rechargeTipView = rechargeTipView;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the layout root rather than parent, which bind needs in
    // order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.live_call_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, when a break leaves the block, it still names
    // the view that was not found.
    missingId: {
      id = R.id.call_duration;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      View callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      id = R.id.call_duration_tv;
      TextView callDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (callDurationTv == null) {
        break missingId;
      }

      id = R.id.close_camera_iv;
      ImageView closeCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (closeCameraIv == null) {
        break missingId;
      }

      id = R.id.coin_short_recharge_ll;
      LinearLayout coinShortRechargeLl = ViewBindings.findChildViewById(rootView, id);
      if (coinShortRechargeLl == null) {
        break missingId;
      }

      // count is checked before countdown because lookups follow alphabetical id order, so when
      // several views are absent, the one reported is the first in that order.
      id = R.id.count;
      View count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countdown;
      View countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.countdown_tips_tv;
      TextView countdownTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTipsTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.diamond_earn_layout;
      ConstraintLayout diamondEarnLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondEarnLayout == null) {
        break missingId;
      }

      id = R.id.diamond_earn_tv;
      TextView diamondEarnTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondEarnTv == null) {
        break missingId;
      }

      id = R.id.first_frame_id;
      FrameLayout firstFrameId = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameId == null) {
        break missingId;
      }

      id = R.id.flip_camera_iv;
      ImageView flipCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraIv == null) {
        break missingId;
      }

      id = R.id.hang_up_btn;
      View hangUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (hangUpBtn == null) {
        break missingId;
      }

      id = R.id.notice;
      View notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_count_tv;
      TextView noticeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeCountTv == null) {
        break missingId;
      }

      id = R.id.notice_iv;
      ImageView noticeIv = ViewBindings.findChildViewById(rootView, id);
      if (noticeIv == null) {
        break missingId;
      }

      // pipLayout is a ConstraintLayout child distinct from the root; the generic lookup casts it,
      // so a differently typed view with this id throws ClassCastException rather than returning
      // null.
      id = R.id.pip_layout;
      ConstraintLayout pipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipLayout == null) {
        break missingId;
      }

      id = R.id.recharge_iv;
      ImageView rechargeIv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeIv == null) {
        break missingId;
      }

      id = R.id.recharge_tip_view;
      View rechargeTipView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipView == null) {
        break missingId;
      }

      id = R.id.tips;
      View tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-two views exist.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast needs rootView to be a ConstraintLayout. Arguments follow the constructor's
      // order exactly, and since many share a type, swapping two would still compile but bind the
      // wrong views.
      return new MainLayoutBinding((ConstraintLayout) rootView, callDuration, callDurationTv, closeCameraIv, coinShortRechargeLl, count, countdown, countdownTipsTv, countdownTv, diamondEarnLayout, diamondEarnTv, firstFrameId, flipCameraIv, hangUpBtn, notice, noticeCountTv, noticeIv, pipLayout, rechargeIv, rechargeTipView, tips, titleLayout, titleTv);
    }
    // Reached only through a break; getResourceName expands the failed id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException instead of a partial binding, so callers
    // never see a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
