/*
 * Binds the red packet entrance layout: a ConstraintLayout root with an avatar ImageView, two
 * TextViews and two plain Views. bind resolves the five ids one after another inside a labelled
 * block. The first absent id ends the block and becomes a NullPointerException message, so only a
 * full set of views yields an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_grab_red_packet_entrance.xml: the views the live screens look up by id.
 */
public final class GrabRedPacketEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final View forEach;

  @NonNull
  public final View isEmpty;

  private GrabRedPacketEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView count, @NonNull TextView countdown, @NonNull View forEach, @NonNull View isEmpty) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
    this.countdown = countdown;
    this.forEach = forEach;
    this.isEmpty = isEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabRedPacketEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabRedPacketEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the addView below on
    // request, and bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.live_grab_red_packet_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabRedPacketEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Every break keeps id at the lookup that failed; with avatar, count and countdown present but
    // for_each absent, id is R.id.for_each and the message names it.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.for_each;
      View forEach = ViewBindings.findChildViewById(rootView, id);
      if (forEach == null) {
        break missingId;
      }

      id = R.id.is_empty;
      View isEmpty = ViewBindings.findChildViewById(rootView, id);
      if (isEmpty == null) {
        break missingId;
      }

      // The five views are non-null here; the root must be a ConstraintLayout for this cast to
      // pass.
      return new GrabRedPacketEntranceBinding((ConstraintLayout) rootView, avatar, count, countdown, forEach, isEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
