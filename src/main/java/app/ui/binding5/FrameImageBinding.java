/*
 * Wraps a layout whose ConstraintLayout root holds a FrameLayout and an ImageView, giving typed
 * access to both. inflate builds the view tree and hands it to bind, which finds each child by ID
 * and either returns the binding or throws, naming the first child it could not find.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  public FrameImageBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
      @NonNull ImageView image) {
    this.root = root;
    this.frame = frame;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the view
    // is then added by hand only when the caller asks for it.
    View root = inflater.inflate(app.live.stage.LayoutIds.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      id = app.live.stage.ViewIds.frame_image_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.frame_image_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new FrameImageBinding((ConstraintLayout) rootView, frame, image);
    }
    // id still holds the last ID tried, so if the frame is found but the image is not, the message
    // names the image's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
