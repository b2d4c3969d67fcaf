/*
 * Wraps a tab label layout from R.layout.tab_item_label whose root is a FrameLayout. It exposes
 * one StateTextView, found by id tab_label. inflate builds the views and passes the root to bind.
 * bind throws with the resource name when the label is not found.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;
import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * Binds R.layout.tab_item_label: a tab's label, a StateTextView with id tab_label.
 */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed, resolved from R.id.tab_label.
   */
  @NonNull
  public final StateTextView label;

  private TabItemBinding(@NonNull FrameLayout rootView, @NonNull StateTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after the
   * detached inflate.
   */
  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means tab_label was missing.
    missingId: {
      id = R.id.tab_label;
      StateTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casts the root to FrameLayout.
      return new TabItemBinding((FrameLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
