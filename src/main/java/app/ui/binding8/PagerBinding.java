/*
 * Keeps two views of the pager layout, an image and a ViewPager2, and inflates Layouts.pager
 * through the data-binding library. inflate passes the default component to inflateWithComponent,
 * which calls ViewDataBinding.inflateInternal.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.feature.Layouts;

/**
 * Abstract: PagerBindingImpl supplies both views, which stay fixed in final fields.
 */
public abstract class PagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewPager2 pager;

  public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.pager = pager;
  }

  @NonNull
  @Deprecated
  public static PagerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.<PagerBinding>inflateInternal(inflater, Layouts.pager, root, attachToRoot, component);
  }

  /**
   * Adds DataBindingUtil's default component. With attachToRoot false, the view is not added to
   * root.
   */
  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
