/*
 * Binds the H5 game sheet layout. inflate passes the root to bind, which requires one child,
 * webContainer, and wraps it together with the root.
 */
package binding;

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
 * View binding of res/layout/live_game_web.xml: the H5 game sheet's web container (a ConstraintLayout, which
 * CustomWebView takes as its root).
 */
public final class LiveGameWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout below the root, never rootView itself, because bind searches only the
   * root's descendants.
   */
  @NonNull
  public final ConstraintLayout webContainer;

  private LiveGameWebBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout webContainer) {
    this.rootView = rootView;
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
    // Inflates unattached so parent still supplies LayoutParams, then attaches only on request, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.live_game_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGameWebBinding bind(@NonNull View rootView) {
    int id = R.id.web_container;
    ConstraintLayout webContainer = ViewBindings.findChildViewById(rootView, id);
    // A missing container throws NullPointerException naming its resource id, so the layout and
    // this class must keep the same id.
    if (webContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws.
    return new LiveGameWebBinding((ConstraintLayout) rootView, webContainer);
  }
}
