/*
 * Binds a seven-view video stage: a presenter view and six more views numbered 2 to 7, all held as
 * plain View under a ConstraintLayout root. inflate builds the layout and hands its root to bind.
 * bind searches the ids in numeric order after the presenter and builds the binding only when all
 * seven are present; otherwise it throws with the name of the first absent id. It shares the
 * presenter_video_view id with the four-view stage binding but uses video_view ids for the rest.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_game_video_stage_seven.xml: the views the live screens look up by id.
 */
public final class LiveGameVideoStageSevenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No field is numbered 1: this presenter view and videoView2 to videoView7 together make up the
   * seven views.
   */
  @NonNull
  public final View presenterVideoView;

  @NonNull
  public final View videoView2;

  @NonNull
  public final View videoView3;

  @NonNull
  public final View videoView4;

  @NonNull
  public final View videoView5;

  @NonNull
  public final View videoView6;

  @NonNull
  public final View videoView7;

  private LiveGameVideoStageSevenBinding(@NonNull ConstraintLayout rootView, @NonNull View presenterVideoView, @NonNull View videoView2, @NonNull View videoView3, @NonNull View videoView4, @NonNull View videoView5, @NonNull View videoView6, @NonNull View videoView7) {
    this.rootView = rootView;
    this.presenterVideoView = presenterVideoView;
    this.videoView2 = videoView2;
    this.videoView3 = videoView3;
    this.videoView4 = videoView4;
    this.videoView5 = videoView5;
    this.videoView6 = videoView6;
    this.videoView7 = videoView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameVideoStageSevenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGameVideoStageSevenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attachToParent only controls the addView call below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.live_game_video_stage_seven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGameVideoStageSevenBinding bind(@NonNull View rootView) {
    int id;
    // Order is presenter, then video_view2 through video_view7, and the first null exits the
    // block. For example, if only video_view5 and video_view7 are missing, the message names
    // video_view5, and video_view6 and video_view7 are never looked up.
    missingId: {
      id = R.id.presenter_video_view;
      View presenterVideoView = ViewBindings.findChildViewById(rootView, id);
      if (presenterVideoView == null) {
        break missingId;
      }

      id = R.id.video_view2;
      View videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      id = R.id.video_view3;
      View videoView3 = ViewBindings.findChildViewById(rootView, id);
      if (videoView3 == null) {
        break missingId;
      }

      id = R.id.video_view4;
      View videoView4 = ViewBindings.findChildViewById(rootView, id);
      if (videoView4 == null) {
        break missingId;
      }

      id = R.id.video_view5;
      View videoView5 = ViewBindings.findChildViewById(rootView, id);
      if (videoView5 == null) {
        break missingId;
      }

      id = R.id.video_view6;
      View videoView6 = ViewBindings.findChildViewById(rootView, id);
      if (videoView6 == null) {
        break missingId;
      }

      id = R.id.video_view7;
      View videoView7 = ViewBindings.findChildViewById(rootView, id);
      if (videoView7 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven views are found. A root of another
      // type throws ClassCastException here.
      return new LiveGameVideoStageSevenBinding((ConstraintLayout) rootView, presenterVideoView, videoView2, videoView3, videoView4, videoView5, videoView6, videoView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
