/*
 * Declares the abstract data binding for the constraintPager layout, which holds its
 * ConstraintLayout root, a FrameLayout content frame and a ViewPager2, and offers static inflate
 * calls that build it through the data binding library for ConstraintPagerBinding, which extends
 * it, to fill.
 */
package feature.moment.binding;

import app.res.primary.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ConstraintPagerBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Only stores the three views; the component, root view and count of observed local fields go to
   * ViewDataBinding unchanged.
   */
  public ConstraintPagerBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, FrameLayout contentFrame, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.contentFrame = contentFrame;
    this.pager = pager;
  }

  @NonNull
  public static ConstraintPagerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConstraintPagerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the returned root is not added to any view
    // group and takes no layout params from one.
    return inflateInternal(inflater, LayoutIds.constraintPager, null, false, component);
  }
}
