/*
 * Holds the views of the group PK result layout: a blue half and a red half, each with avatar
 * frame and image, nickname, score, win, first and result images, plus close, countdown, progress
 * and title views. The two inflate overloads create the tree and pass it to bind, which looks up
 * 23 views by id in a fixed order and then calls the private constructor. Because the constructor
 * is reached only after every lookup succeeds, a built binding holds no null field. The binding
 * keeps no state beyond these references.
 */
package databinding;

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
import com.jalralio.feature.foundation.view.MaskedImageView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * View binding of res/layout/live_pk_group_result.xml: the views the live screens look up by id.
 */
public final class LivePkGroupResultBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout blueAvatarFl;

  @NonNull
  public final UikitAvatarView blueAvatarIv;

  @NonNull
  public final ImageView blueFirstIv;

  @NonNull
  public final TextView blueNicknameTv;

  @NonNull
  public final ImageView bluePkResultIv;

  /**
   * Held as a plain View, as is redResultCl, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View blueResultCl;

  @NonNull
  public final TextView blueScoreTv;

  @NonNull
  public final ImageView blueWinIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countdownTv;

  /**
   * A MaskedImageView from the foundation module; it must have that class in the layout, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final MaskedImageView pkProgressView;

  @NonNull
  public final ImageView progressTagIv;

  @NonNull
  public final FrameLayout redAvatarFl;

  @NonNull
  public final UikitAvatarView redAvatarIv;

  @NonNull
  public final ImageView redFirstIv;

  @NonNull
  public final TextView redNicknameTv;

  @NonNull
  public final ImageView redPkResultIv;

  @NonNull
  public final View redResultCl;

  @NonNull
  public final TextView redScoreTv;

  @NonNull
  public final ImageView redWinIv;

  @NonNull
  public final ImageView resultBadgeIv;

  /**
   * The one nested ConstraintLayout field; like the root, its class in the layout must match, or
   * bind fails on assignment.
   */
  @NonNull
  public final ConstraintLayout resultContentLayout;

  @NonNull
  public final ImageView resultTitleIv;

  /**
   * Private, so instances come only from bind. Its parameter order must match the argument list in
   * bind's final return, because many neighbouring parameters share a type (ImageView, TextView)
   * and a swap would still compile while binding the wrong views.
   */
  private LivePkGroupResultBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout blueAvatarFl, @NonNull UikitAvatarView blueAvatarIv, @NonNull ImageView blueFirstIv, @NonNull TextView blueNicknameTv, @NonNull ImageView bluePkResultIv, @NonNull View blueResultCl, @NonNull TextView blueScoreTv, @NonNull ImageView blueWinIv, @NonNull ImageView closeIv, @NonNull TextView countdownTv, @NonNull MaskedImageView pkProgressView, @NonNull ImageView progressTagIv, @NonNull FrameLayout redAvatarFl, @NonNull UikitAvatarView redAvatarIv, @NonNull ImageView redFirstIv, @NonNull TextView redNicknameTv, @NonNull ImageView redPkResultIv, @NonNull View redResultCl, @NonNull TextView redScoreTv, @NonNull ImageView redWinIv, @NonNull ImageView resultBadgeIv, @NonNull ConstraintLayout resultContentLayout, @NonNull ImageView resultTitleIv) {
    this.rootView = rootView;
    this.blueAvatarFl = blueAvatarFl;
    this.blueAvatarIv = blueAvatarIv;
    this.blueFirstIv = blueFirstIv;
    this.blueNicknameTv = blueNicknameTv;
    this.bluePkResultIv = bluePkResultIv;
    this.blueResultCl = blueResultCl;
    this.blueScoreTv = blueScoreTv;
    this.blueWinIv = blueWinIv;
    this.closeIv = closeIv;
    this.countdownTv = countdownTv;
    this.pkProgressView = pkProgressView;
    this.progressTagIv = progressTagIv;
    this.redAvatarFl = redAvatarFl;
    this.redAvatarIv = redAvatarIv;
    this.redFirstIv = redFirstIv;
    this.redNicknameTv = redNicknameTv;
    this.redPkResultIv = redPkResultIv;
    this.redResultCl = redResultCl;
    this.redScoreTv = redScoreTv;
    this.redWinIv = redWinIv;
    this.resultBadgeIv = resultBadgeIv;
    this.resultContentLayout = resultContentLayout;
    this.resultTitleIv = resultTitleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers that attach the root themselves; with no parent the root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static LivePkGroupResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkGroupResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets the inflater size the root from the parent's
    // layout params without adding it yet.
    View root = inflater.inflate(R.layout.live_pk_group_result, parent, false);
    // addView runs before bind, so if a lookup fails the exception is thrown with the root already
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkGroupResultBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and
    // reaches the throw below; id always holds the id of the lookup that failed.
    missingId: {
      id = R.id.blue_avatar_fl;
      // findChildViewById searches below rootView, skipping rootView itself, and its result is
      // cast to the variable's type; a view of another class under this id raises
      // ClassCastException here rather than the NullPointerException below.
      FrameLayout blueAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (blueAvatarFl == null) {
        break missingId;
      }

      id = R.id.blue_avatar_iv;
      UikitAvatarView blueAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (blueAvatarIv == null) {
        break missingId;
      }

      id = R.id.blue_first_iv;
      ImageView blueFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (blueFirstIv == null) {
        break missingId;
      }

      id = R.id.blue_nickname_tv;
      TextView blueNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (blueNicknameTv == null) {
        break missingId;
      }

      id = R.id.blue_pk_result_iv;
      ImageView bluePkResultIv = ViewBindings.findChildViewById(rootView, id);
      if (bluePkResultIv == null) {
        break missingId;
      }

      id = R.id.blue_result_cl;
      View blueResultCl = ViewBindings.findChildViewById(rootView, id);
      if (blueResultCl == null) {
        break missingId;
      }

      id = R.id.blue_score_tv;
      TextView blueScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (blueScoreTv == null) {
        break missingId;
      }

      id = R.id.blue_win_iv;
      ImageView blueWinIv = ViewBindings.findChildViewById(rootView, id);
      if (blueWinIv == null) {
        break missingId;
      }

      // close_iv and countdown_tv are also bound by LivePkResultBinding; R.id values are shared
      // across layouts, so both bindings look up the same ints.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.pk_progress_view;
      MaskedImageView pkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressView == null) {
        break missingId;
      }

      id = R.id.progress_tag_iv;
      ImageView progressTagIv = ViewBindings.findChildViewById(rootView, id);
      if (progressTagIv == null) {
        break missingId;
      }

      // The red lookups mirror the eight blue ones above, type for type; the order of lookup
      // decides which missing id is reported when several are absent.
      id = R.id.red_avatar_fl;
      FrameLayout redAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (redAvatarFl == null) {
        break missingId;
      }

      id = R.id.red_avatar_iv;
      UikitAvatarView redAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (redAvatarIv == null) {
        break missingId;
      }

      id = R.id.red_first_iv;
      ImageView redFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (redFirstIv == null) {
        break missingId;
      }

      id = R.id.red_nickname_tv;
      TextView redNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (redNicknameTv == null) {
        break missingId;
      }

      id = R.id.red_pk_result_iv;
      ImageView redPkResultIv = ViewBindings.findChildViewById(rootView, id);
      if (redPkResultIv == null) {
        break missingId;
      }

      id = R.id.red_result_cl;
      View redResultCl = ViewBindings.findChildViewById(rootView, id);
      if (redResultCl == null) {
        break missingId;
      }

      id = R.id.red_score_tv;
      TextView redScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (redScoreTv == null) {
        break missingId;
      }

      id = R.id.red_win_iv;
      ImageView redWinIv = ViewBindings.findChildViewById(rootView, id);
      if (redWinIv == null) {
        break missingId;
      }

      id = R.id.result_badge_iv;
      ImageView resultBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (resultBadgeIv == null) {
        break missingId;
      }

      id = R.id.result_content_layout;
      ConstraintLayout resultContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultContentLayout == null) {
        break missingId;
      }

      id = R.id.result_title_iv;
      ImageView resultTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleIv == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LivePkGroupResultBinding((ConstraintLayout) rootView, blueAvatarFl, blueAvatarIv, blueFirstIv, blueNicknameTv, bluePkResultIv, blueResultCl, blueScoreTv, blueWinIv, closeIv, countdownTv, pkProgressView, progressTagIv, redAvatarFl, redAvatarIv, redFirstIv, redNicknameTv, redPkResultIv, redResultCl, redScoreTv, redWinIv, resultBadgeIv, resultContentLayout, resultTitleIv);
    }
    // Reached only through a break. For example, if blue_avatar_fl and blue_avatar_iv resolve but
    // blue_first_iv does not, the third lookup breaks, id is R.id.blue_first_iv, and the message
    // ends with its full name in package:id/blue_first_iv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
