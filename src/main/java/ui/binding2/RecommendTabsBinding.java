/*
 * Abstract data binding for the recommend tabs layout. It holds eight child views, from the
 * barrier to the spacer, as final fields set once by the constructor. Subclasses cast views out of
 * a mapped array and pass them here. Callers get an instance through the inflate methods.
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
import androidx.viewpager.widget.ViewPager;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.core.uikit.view.UiKitTipView;

public abstract class RecommendTabsBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final FrameLayout frameLayout;

  public final ImageView imageStart;

  public final UiKitTipView tipView;

  public final ImageView imageEnd;

  public final UiKitTabLayout tabLayout;

  public final ViewPager viewPager;

  public final Space spacer;

  public RecommendTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, FrameLayout frameLayout, ImageView imageStart, UiKitTipView tipView,
      ImageView imageEnd, UiKitTabLayout tabLayout, ViewPager viewPager, Space spacer) {
    // The count sizes ViewDataBinding's table of observed fields, and the subclass passes zero.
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

  public static RecommendTabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set globally, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendTabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates through DataBindingUtil and casts the result. The binding created
    // for LayoutIds.recommendTabs must therefore extend this class.
    return inflateInternal(inflater, LayoutIds.recommendTabs, root, attachToRoot, component);
  }
}
