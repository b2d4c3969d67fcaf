/*
 * Binds a stage layout with one presenter video view and three guest video views under a
 * ConstraintLayout root. The views are held as plain View, so callers get no widget-specific
 * methods without a cast. inflate inflates the layout and defers to bind. bind looks up the three
 * guests first, then the presenter, and throws naming the first id it does not find.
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
 * View binding of res/layout/live_game_video_stage.xml: the views the live screens look up by id.
 */
public final class LiveGameVideoStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guestVideoView1;

  @NonNull
  public final View guestVideoView2;

  @NonNull
  public final View guestVideoView3;

  @NonNull
  public final View presenterVideoView;

  private LiveGameVideoStageBinding(@NonNull ConstraintLayout rootView, @NonNull View guestVideoView1, @NonNull View guestVideoView2, @NonNull View guestVideoView3, @NonNull View presenterVideoView) {
    this.rootView = rootView;
    this.guestVideoView1 = guestVideoView1;
    this.guestVideoView2 = guestVideoView2;
    this.guestVideoView3 = guestVideoView3;
    this.presenterVideoView = presenterVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameVideoStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGameVideoStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects. The
    // addView call below does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.live_game_video_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGameVideoStageBinding bind(@NonNull View rootView) {
    int id;
    // The guest ids are searched before presenter_video_view. So a layout missing both a guest and
    // the presenter reports the guest, and a layout missing two guests reports the lower-numbered
    // one.
    missingId: {
      id = R.id.guest_video_view1;
      View guestVideoView1 = ViewBindings.findChildViewById(rootView, id);
      if (guestVideoView1 == null) {
        break missingId;
      }

      id = R.id.guest_video_view2;
      View guestVideoView2 = ViewBindings.findChildViewById(rootView, id);
      if (guestVideoView2 == null) {
        break missingId;
      }

      id = R.id.guest_video_view3;
      View guestVideoView3 = ViewBindings.findChildViewById(rootView, id);
      if (guestVideoView3 == null) {
        break missingId;
      }

      id = R.id.presenter_video_view;
      View presenterVideoView = ViewBindings.findChildViewById(rootView, id);
      if (presenterVideoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast happens only after all four lookups succeed,
      // so a wrong root type shows up as ClassCastException rather than the missing-id message.
      return new LiveGameVideoStageBinding((ConstraintLayout) rootView, guestVideoView1, guestVideoView2, guestVideoView3, presenterVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
