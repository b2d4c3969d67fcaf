/*
 * Holds the four child views of the register_gender_selector layout under its FrameLayout root, so
 * callers reach them as fields. inflate builds the layout and hands its root to bind. bind looks
 * up each child by id and either returns the filled binding or throws, naming the first id it
 * could not find.
 */
package viewbinding;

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
 * The views of a gender choice: its background, icon, label and badge.
 */
public final class GenderSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView badge;

  private GenderSelectorBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.label = label;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so that bind always works on the new root. When
   * attachToParent is true, that root is then added to parent, so parent must not be null in that
   * case.
   */
  @NonNull
  public static GenderSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_gender_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. A break out of this block therefore leaves id
    // holding the missing view's id, and the code after the block reports that id by its resource
    // name.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast fails.
      return new GenderSelectorBinding((FrameLayout) rootView, background, icon, label, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
