/*
 * Abstract data binding for a tabs layout built on ViewPager2. It holds eight child views as final
 * fields that the subclass fills in through its constructor. It matches RecommendTabsBinding field
 * for field, except that the pager is a ViewPager2 and the tab strip a UiKitViewPager2TabLayout.
 * The inflate methods return an instance for LayoutIds.viewPager2Tabs.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitTipView;
import com.obrovan.core.uikit.view.viewpager2.tablayout.UiKitViewPager2TabLayout;

public abstract class ViewPager2TabsBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final FrameLayout frameLayout;

  public final ImageView imageStart;

  public final UiKitTipView tipView;

  public final ImageView imageEnd;

  public final UiKitViewPager2TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public final Space spacer;

  public ViewPager2TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, FrameLayout frameLayout, ImageView imageStart, UiKitTipView tipView,
      ImageView imageEnd, UiKitViewPager2TabLayout tabLayout, ViewPager2 viewPager, Space spacer) {
    // Passing zero here, as the subclass does, means no observable fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.frameLayout = frameLayout;
    this.imageStart = imageStart;
    this.tipView = tipView;
    this.imageEnd = imageEnd;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.spacer = spacer;
  }

  public static ViewPager2TabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the global default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPager2TabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The binding DataBindingUtil creates for this layout is cast to this class, so it must be a
    // subclass.
    return inflateInternal(inflater, LayoutIds.viewPager2Tabs, root, attachToRoot, component);
  }
}
