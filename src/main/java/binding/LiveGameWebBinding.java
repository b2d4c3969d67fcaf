package binding;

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
 * View binding of res/layout/live_game_web.xml: the views the live screens look up by id.
 */
public final class LiveGameWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View LiveGameWebBinding;

  @NonNull
  public final View game_id;

  @NonNull
  public final View initialize;

  @NonNull
  public final View show;

  @NonNull
  public final FrameLayout webContainer;

  private LiveGameWebBinding(@NonNull ConstraintLayout rootView, @NonNull View LiveGameWebBinding, @NonNull View game_id, @NonNull View initialize, @NonNull View show, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.LiveGameWebBinding = LiveGameWebBinding;
    this.game_id = game_id;
    this.initialize = initialize;
    this.show = show;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGameWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_game_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGameWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_game_web_binding;
      View LiveGameWebBinding = ViewBindings.findChildViewById(rootView, id);
      if (LiveGameWebBinding == null) {
        break missingId;
      }

      id = R.id.game_id;
      View game_id = ViewBindings.findChildViewById(rootView, id);
      if (game_id == null) {
        break missingId;
      }

      id = R.id.initialize;
      View initialize = ViewBindings.findChildViewById(rootView, id);
      if (initialize == null) {
        break missingId;
      }

      id = R.id.show;
      View show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new LiveGameWebBinding((ConstraintLayout) rootView, LiveGameWebBinding, game_id, initialize, show, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
