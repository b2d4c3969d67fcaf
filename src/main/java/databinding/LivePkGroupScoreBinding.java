/*
 * Holds the views of the group PK score layout: red and blue progress images and scores, a
 * progress tag, duration and member count texts, and three member slots per side, each a
 * FrameLayout with an ImageView. The inflate overloads create the tree and pass it to bind, which
 * resolves 19 views by id in a fixed order and builds the binding only when all are found. A built
 * binding therefore has no null field and keeps no other state.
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

/**
 * View binding of res/layout/live_pk_group_score.xml: the views the live screens look up by id.
 */
public final class LivePkGroupScoreBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView, while the red progress view below is a MaskedImageView, so masking calls
   * are available only on the red side without a cast.
   */
  @NonNull
  public final ImageView pkBlueProgressIv;

  @NonNull
  public final MaskedImageView pkRedProgressIv;

  @NonNull
  public final TextView pkDurationTv;

  @NonNull
  public final TextView pkMemberCountTv;

  /**
   * red_score_tv, blue_score_tv and progress_tag_iv are also bound by LivePkGroupResultBinding;
   * the R.id ints are shared, only the layouts differ.
   */
  @NonNull
  public final TextView redScoreTv;

  @NonNull
  public final TextView blueScoreTv;

  @NonNull
  public final ImageView progressTagIv;

  /**
   * Member slots are separate numbered fields, red 1 to 3 then blue 1 to 3; code that walks them
   * in a loop has to gather them into its own array.
   */
  @NonNull
  public final FrameLayout memberRed1Fl;

  @NonNull
  public final ImageView memberRed1Iv;

  @NonNull
  public final FrameLayout memberRed2Fl;

  @NonNull
  public final ImageView memberRed2Iv;

  @NonNull
  public final FrameLayout memberRed3Fl;

  @NonNull
  public final ImageView memberRed3Iv;

  @NonNull
  public final FrameLayout memberBlue1Fl;

  @NonNull
  public final ImageView memberBlue1Iv;

  @NonNull
  public final FrameLayout memberBlue2Fl;

  @NonNull
  public final ImageView memberBlue2Iv;

  @NonNull
  public final FrameLayout memberBlue3Fl;

  @NonNull
  public final ImageView memberBlue3Iv;

  /**
   * Private, so only bind constructs it. Many adjacent parameters share a type (FrameLayout,
   * ImageView, TextView), so the order here must match bind's final return or views would be
   * silently swapped.
   */
  private LivePkGroupScoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pkBlueProgressIv, @NonNull MaskedImageView pkRedProgressIv, @NonNull TextView pkDurationTv, @NonNull TextView pkMemberCountTv, @NonNull TextView redScoreTv, @NonNull TextView blueScoreTv, @NonNull ImageView progressTagIv, @NonNull FrameLayout memberRed1Fl, @NonNull ImageView memberRed1Iv, @NonNull FrameLayout memberRed2Fl, @NonNull ImageView memberRed2Iv, @NonNull FrameLayout memberRed3Fl, @NonNull ImageView memberRed3Iv, @NonNull FrameLayout memberBlue1Fl, @NonNull ImageView memberBlue1Iv, @NonNull FrameLayout memberBlue2Fl, @NonNull ImageView memberBlue2Iv, @NonNull FrameLayout memberBlue3Fl, @NonNull ImageView memberBlue3Iv) {
    this.rootView = rootView;
    this.pkBlueProgressIv = pkBlueProgressIv;
    this.pkRedProgressIv = pkRedProgressIv;
    this.pkDurationTv = pkDurationTv;
    this.pkMemberCountTv = pkMemberCountTv;
    this.redScoreTv = redScoreTv;
    this.blueScoreTv = blueScoreTv;
    this.progressTagIv = progressTagIv;
    this.memberRed1Fl = memberRed1Fl;
    this.memberRed1Iv = memberRed1Iv;
    this.memberRed2Fl = memberRed2Fl;
    this.memberRed2Iv = memberRed2Iv;
    this.memberRed3Fl = memberRed3Fl;
    this.memberRed3Iv = memberRed3Iv;
    this.memberBlue1Fl = memberBlue1Fl;
    this.memberBlue1Iv = memberBlue1Iv;
    this.memberBlue2Fl = memberBlue2Fl;
    this.memberBlue2Iv = memberBlue2Iv;
    this.memberBlue3Fl = memberBlue3Fl;
    this.memberBlue3Iv = memberBlue3Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkGroupScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkGroupScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_pk_group_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkGroupScoreBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.pk_blue_progress_iv;
      // findChildViewById searches the views under rootView, not rootView itself, and the result
      // is cast to the declared type, so a view of the wrong class fails with ClassCastException.
      ImageView pkBlueProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueProgressIv == null) {
        break missingId;
      }

      id = R.id.pk_red_progress_iv;
      MaskedImageView pkRedProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRedProgressIv == null) {
        break missingId;
      }

      id = R.id.pk_duration_tv;
      TextView pkDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (pkDurationTv == null) {
        break missingId;
      }

      id = R.id.pk_member_count_tv;
      TextView pkMemberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (pkMemberCountTv == null) {
        break missingId;
      }

      id = R.id.red_score_tv;
      TextView redScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (redScoreTv == null) {
        break missingId;
      }

      id = R.id.blue_score_tv;
      TextView blueScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (blueScoreTv == null) {
        break missingId;
      }

      id = R.id.progress_tag_iv;
      ImageView progressTagIv = ViewBindings.findChildViewById(rootView, id);
      if (progressTagIv == null) {
        break missingId;
      }

      // The six member slots are looked up frame then image, red before blue; for example, if
      // member_red2_iv is missing, the ten earlier lookups succeed and the exception names
      // member_red2_iv.
      id = R.id.member_red1_fl;
      FrameLayout memberRed1Fl = ViewBindings.findChildViewById(rootView, id);
      if (memberRed1Fl == null) {
        break missingId;
      }

      id = R.id.member_red1_iv;
      ImageView memberRed1Iv = ViewBindings.findChildViewById(rootView, id);
      if (memberRed1Iv == null) {
        break missingId;
      }

      id = R.id.member_red2_fl;
      FrameLayout memberRed2Fl = ViewBindings.findChildViewById(rootView, id);
      if (memberRed2Fl == null) {
        break missingId;
      }

      id = R.id.member_red2_iv;
      ImageView memberRed2Iv = ViewBindings.findChildViewById(rootView, id);
      if (memberRed2Iv == null) {
        break missingId;
      }

      id = R.id.member_red3_fl;
      FrameLayout memberRed3Fl = ViewBindings.findChildViewById(rootView, id);
      if (memberRed3Fl == null) {
        break missingId;
      }

      id = R.id.member_red3_iv;
      ImageView memberRed3Iv = ViewBindings.findChildViewById(rootView, id);
      if (memberRed3Iv == null) {
        break missingId;
      }

      id = R.id.member_blue1_fl;
      FrameLayout memberBlue1Fl = ViewBindings.findChildViewById(rootView, id);
      if (memberBlue1Fl == null) {
        break missingId;
      }

      id = R.id.member_blue1_iv;
      ImageView memberBlue1Iv = ViewBindings.findChildViewById(rootView, id);
      if (memberBlue1Iv == null) {
        break missingId;
      }

      id = R.id.member_blue2_fl;
      FrameLayout memberBlue2Fl = ViewBindings.findChildViewById(rootView, id);
      if (memberBlue2Fl == null) {
        break missingId;
      }

      id = R.id.member_blue2_iv;
      ImageView memberBlue2Iv = ViewBindings.findChildViewById(rootView, id);
      if (memberBlue2Iv == null) {
        break missingId;
      }

      id = R.id.member_blue3_fl;
      FrameLayout memberBlue3Fl = ViewBindings.findChildViewById(rootView, id);
      if (memberBlue3Fl == null) {
        break missingId;
      }

      id = R.id.member_blue3_iv;
      ImageView memberBlue3Iv = ViewBindings.findChildViewById(rootView, id);
      if (memberBlue3Iv == null) {
        break missingId;
      }

      // The root is cast only after all 19 lookups pass; a root of another class throws
      // ClassCastException here.
      return new LivePkGroupScoreBinding((ConstraintLayout) rootView, pkBlueProgressIv, pkRedProgressIv, pkDurationTv, pkMemberCountTv, redScoreTv, blueScoreTv, progressTagIv, memberRed1Fl, memberRed1Iv, memberRed2Fl, memberRed2Iv, memberRed3Fl, memberRed3Iv, memberBlue1Fl, memberBlue1Iv, memberBlue2Fl, memberBlue2Iv, memberBlue3Fl, memberBlue3Iv);
    }
    // Only a break reaches this point, so the message ends with the resource name, in
    // package:id/entry form, of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
