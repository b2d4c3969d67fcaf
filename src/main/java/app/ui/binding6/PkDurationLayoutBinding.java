/*
 * Binds one PK duration option row: a FrameLayout root holding a frame and a text view, both found
 * by id. inflate builds the row and calls bind, which throws naming the first missing id.
 */
package app.ui.binding6;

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
 * Binds R.layout.pk_duration_item: one PK duration option (PkDurationAdapter), its frame and its text.
 */
public final class PkDurationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found with ViewBindings.findChildViewById, which searches the root's children. So despite its
   * name, this is a frame inside rootView, not rootView itself.
   */
  @NonNull
  public final FrameLayout prileTecDurationRoot;

  /**
   * Bound from R.id.prileTecDurationText, not from an id named textView. Search the layout for
   * that id when changing this view.
   */
  @NonNull
  public final TextView textView;

  private PkDurationLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout prileTecDurationRoot,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.prileTecDurationRoot = prileTecDurationRoot;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkDurationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.pk_duration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDurationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prileTecDurationRoot;
      FrameLayout prileTecDurationRoot = ViewBindings.findChildViewById(rootView, id);
      if (prileTecDurationRoot == null) {
        break missingId;
      }

      id = R.id.prileTecDurationText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PkDurationLayoutBinding((FrameLayout) rootView, prileTecDurationRoot, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
