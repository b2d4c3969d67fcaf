/*
 * Holds the views of the tab pager layout, including an optional included tab bar wrapped in its
 * own IncludeTabBinding. It inflates Layouts.tab_pager through the data-binding library. inflate
 * adds the default component and calls inflateWithComponent, which delegates to
 * ViewDataBinding.inflateInternal. The constructor stores each view once in a final field.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.Layouts;

import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.core.uikit.view.UnscrollViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout frame;

  /**
   * Nullable, unlike the other fields: it is null when the layout holds no included tab bar, so
   * callers must check it first.
   */
  @Nullable
  public final IncludeTabBinding tabInclude;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as UnscrollViewPager, so that class's own API is open to callers without a cast.
   */
  @NonNull
  public final UnscrollViewPager viewPager;

  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView closeIcon, FrameLayout frame, IncludeTabBinding tabInclude,
      UiKitTabLayout tabLayout, ConstraintLayout contentLayout, UnscrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.closeIcon = closeIcon;
    this.frame = frame;
    this.tabInclude = tabInclude;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  @Deprecated
  public static TabPagerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.<TabPagerBinding>inflateInternal(inflater, Layouts.tab_pager, root, attachToRoot, component);
  }

  /**
   * Supplies DataBindingUtil's default component. attachToRoot decides whether root receives the
   * view.
   */
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
