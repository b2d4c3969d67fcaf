/*
 * Exposes six views of the grid layout, two images and four text views, and inflates Layouts.grid
 * through the data-binding library. inflate forwards to inflateWithComponent with the default
 * component, which calls ViewDataBinding.inflateInternal. The fields are final and set only by the
 * constructor.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.Layouts;

/**
 * Abstract: GridBindingImpl resolves the views and passes them up in this constructor's parameter
 * order.
 */
public abstract class GridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countText;

  /**
   * Stores each argument as given. The first three go to ViewDataBinding.
   */
  public GridBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
      ImageView badge, TextView titleText, TextView subtitleText, TextView actionText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.countText = countText;
  }

  @NonNull
  @Deprecated
  public static GridBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.<GridBinding>inflateInternal(inflater, Layouts.grid, root, attachToRoot, component);
  }

  /**
   * Supplies DataBindingUtil's default component. With attachToRoot false, the inflated view is
   * not added to root.
   */
  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
