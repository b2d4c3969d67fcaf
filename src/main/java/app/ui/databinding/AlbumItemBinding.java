/*
 * Inflates a FrameLayout layout, or wraps one already inflated, and exposes an image, an index
 * text and two more image views as public fields. inflate hands the root to bind, which finds the
 * four views in order and builds the instance through the private constructor only when none is
 * missing. getRoot returns the FrameLayout for the caller to show.
 */
package app.ui.databinding;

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
 * An album photo card: the photo, its number and the add and delete marks.
 */
public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final ImageView addView;

  @NonNull
  public final ImageView deleteView;

  private AlbumItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull TextView indexText, @NonNull ImageView addView, @NonNull ImageView deleteView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.indexText = indexText;
    this.addView = addView;
    this.deleteView = deleteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, not parent. Attachment
    // then happens here, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first absent view in this order is the one reported: a layout lacking both addView and
      // deleteView fails on addView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indexText;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.addView;
      ImageView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws.
      return new AlbumItemBinding((FrameLayout) rootView, imageView, indexText, addView, deleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
