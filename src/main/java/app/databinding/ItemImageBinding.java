/*
 * View binding for the call_video_status layout. inflate creates the tree without attaching it,
 * and bind finds the single required ImageView by ID and wraps the root and that child in an
 * immutable holder. When the child is absent, bind throws NullPointerException naming the missing
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * View binding for call_video_status: a ConstraintLayout root with one required ImageView.
 */
public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  public ItemImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Breaking out of the labeled block skips the return, so control reaches the error path with
    // id still holding the ID that was not found.
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type fails here with
      // ClassCastException.
      return new ItemImageBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which is what
    // bind expects. Attaching is done by hand afterward, and in that case parent must be non-null.
    View root = inflater.inflate(LayoutIds.call_video_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
