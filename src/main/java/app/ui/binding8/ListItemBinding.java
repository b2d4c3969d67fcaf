/*
 * Offers typed fields for eight views of the list item layout: an icon, a LinearLayout container,
 * two ConstraintLayouts and four text views. It inflates Layouts.list_item through the
 * data-binding library. inflate forwards to inflateWithComponent with the default component, which
 * delegates to ViewDataBinding.inflateInternal. The constructor only stores the views.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.Layouts;

/**
 * Abstract: ListItemBindingImpl supplies the views, and the final fields keep them for the
 * binding's life.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countText;

  /**
   * Assigns the eight views in parameter order. The first three arguments go to ViewDataBinding.
   */
  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout listContainer, ConstraintLayout leftLayout,
      ConstraintLayout rightLayout, TextView titleText, TextView subtitleText, TextView actionText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.listContainer = listContainer;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.countText = countText;
  }

  @NonNull
  @Deprecated
  public static ListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, Layouts.list_item, root, attachToRoot, component);
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, the view takes root's
   * layout params but is not added to it.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
