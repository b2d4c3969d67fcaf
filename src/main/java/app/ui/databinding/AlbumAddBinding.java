/*
 * Inflates a FrameLayout layout, or wraps one already inflated, and holds its root and an index
 * text. inflate passes the root to bind, which finds the text by id and only then calls the
 * private constructor, throwing when the text is absent.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * An empty album slot with its number.
 */
public final class AlbumAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView indexText;

  private AlbumAddBinding(@NonNull FrameLayout rootView, @NonNull TextView indexText) {
    this.rootView = rootView;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false makes the inflater apply parent's layout params yet return the
    // layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.album_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indexText;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new AlbumAddBinding((FrameLayout) rootView, indexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
