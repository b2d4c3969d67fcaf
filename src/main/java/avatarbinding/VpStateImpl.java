/*
 * Inflates a FrameLayout layout, or wraps one already inflated, and holds a container frame, an
 * image and a tip text. There is only the three-argument inflate, which passes the root to bind.
 * bind looks the views up in order and calls the private constructor once all three exist;
 * otherwise it throws with the first missing id.
 */
package avatarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * UploadAvatarView's views: the avatar cell, its image and the upload tip.
 */
public final class VpStateImpl implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView uploadTip;

  private VpStateImpl(@NonNull FrameLayout rootView, @NonNull FrameLayout avatarContainer, @NonNull ImageView avatarImage, @NonNull TextView uploadTip) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.uploadTip = uploadTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpStateImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root. Attaching happens here and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpStateImpl bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that was missing.
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.uploadTip;
      TextView uploadTip = ViewBindings.findChildViewById(rootView, id);
      if (uploadTip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new VpStateImpl((FrameLayout) rootView, avatarContainer, avatarImage, uploadTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
