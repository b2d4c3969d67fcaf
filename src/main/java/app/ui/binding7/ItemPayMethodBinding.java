/*
 * Wraps a pay method row from R.layout.item_pay_method and exposes its container and icon. inflate
 * creates the views and hands the root to bind. bind finds payMethodContainer and then
 * payMethodIcon, and throws with the missing resource name if either is absent.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

/**
 * Binds R.layout.item_pay_method: one pay method's icon in its selectable frame.
 */
public final class ItemPayMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id payMethodContainer and typed as a plain View, so any view class in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView icon;

  private ItemPayMethodBinding(@NonNull FrameLayout rootView, @NonNull View container, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception below names whichever of the two views
    // broke out first.
    missingId: {
      id = R.id.payMethodContainer;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.payMethodIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails.
      return new ItemPayMethodBinding((FrameLayout) rootView, container, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
