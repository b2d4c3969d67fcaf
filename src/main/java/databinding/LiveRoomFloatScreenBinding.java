/*
 * Inflates the live_room_float_screen layout, or wraps a view already inflated from it, and
 * exposes its one CalteDexPlayView beside the FrameLayout root. Both inflate overloads end in
 * bind, the only caller of the private constructor, so every instance holds a found view in each
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.live.room.caltedex.view.CalteDexPlayView;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_room_float_screen.xml: the views the live screens look up by id.
 */
public final class LiveRoomFloatScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalteDexPlayView calteDexView;

  private LiveRoomFloatScreenBinding(@NonNull FrameLayout rootView, @NonNull CalteDexPlayView calteDexView) {
    this.rootView = rootView;
    this.calteDexView = calteDexView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFloatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFloatScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build the root's LayoutParams;
    // attaching is done by hand below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_float_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFloatScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.calte_dex_view;
      CalteDexPlayView calteDexView = ViewBindings.findChildViewById(rootView, id);
      if (calteDexView == null) {
        break missingId;
      }

      return new LiveRoomFloatScreenBinding((FrameLayout) rootView, calteDexView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
