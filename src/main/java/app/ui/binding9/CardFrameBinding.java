/*
 * View binding whose only required child is a FrameLayout under a ConstraintLayout root. inflate
 * creates the layout unattached, optionally adds it to parent, and passes it to bind. bind looks
 * the frame up by id and either wraps both views or throws, naming the absent id.
 */
package app.ui.binding9;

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

/**
 * View binding of res/layout/live_call_video_stage.xml: the views the live screens look up by id.
 */
public final class CardFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout live1v1RoomSelfVideoFl;

  private CardFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout live1v1RoomSelfVideoFl) {
    this.rootView = rootView;
    this.live1v1RoomSelfVideoFl = live1v1RoomSelfVideoFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_call_video_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live1v1_room_self_video_fl;
      // findChildViewById searches below rootView, not rootView itself, and casts the match to
      // FrameLayout, so a view of another type with this id fails with a ClassCastException.
      FrameLayout live1v1RoomSelfVideoFl = ViewBindings.findChildViewById(rootView, id);
      if (live1v1RoomSelfVideoFl == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; calling bind on any
      // other view type throws ClassCastException here.
      return new CardFrameBinding((ConstraintLayout) rootView, live1v1RoomSelfVideoFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
