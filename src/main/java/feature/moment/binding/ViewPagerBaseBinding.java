/*
 * Declares the abstract data binding for the viewPager layout, which holds its ConstraintLayout
 * root and a ViewPager2 and offers static inflate calls through the data binding library, with
 * ViewPagerBinding extending it to fill both fields from the mapped views.
 */
package feature.moment.binding;

import app.res.primary.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 pager;

  public ViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.pager = pager;
  }

  @NonNull
  public static ViewPagerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToParent false: the returned root is detached and takes no layout
    // params from a parent.
    return inflateInternal(inflater, LayoutIds.viewPager, null, false, component);
  }
}
