/*
 * mapBindings collects the root and eight child views into a nine-slot array. The constructor
 * casts them into ViewPager2TabsBinding and keeps the root as rootLayout. dirtyFlags, read and
 * written under the instance lock, is the only mutable state and only records whether a rebind is
 * pending.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitTipView;
import com.obrovan.core.uikit.view.viewpager2.tablayout.UiKitViewPager2TabLayout;

public class ViewPager2TabsBindingImpl extends ViewPager2TabsBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Uses the same indexes as RecommendTabsBindingImpl, with slot 0 for the root. For example,
   * ViewIds.tabLayout maps to 1, so bindings[1] is cast to UiKitViewPager2TabLayout.
   */
  public static final SparseIntArray viewIdMap;
  // Maps view ids to their index in the bindings array
  static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(ViewIds.tabLayout, 1);
      viewIdMap.put(ViewIds.topSpace, 2);
      viewIdMap.put(ViewIds.barrier, 3);
      viewIdMap.put(ViewIds.startImage, 4);
      viewIdMap.put(ViewIds.tipView, 5);
      viewIdMap.put(ViewIds.viewPager, 6);
      viewIdMap.put(ViewIds.frameLayout, 7);
      viewIdMap.put(ViewIds.endImage, 8);
  }

  /**
   * Every bit is set, so hasPendingBindings is true until the first executeBindings.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ViewPager2TabsBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }
  public ViewPager2TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (Barrier) bindings[3]
          , (FrameLayout) bindings[7]
          , (ImageView) bindings[4]
          , (UiKitTipView) bindings[5]
          , (ImageView) bindings[8]
          , (UiKitViewPager2TabLayout) bindings[1]
          , (ViewPager2) bindings[6]
          , (Space) bindings[2]
          );
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      // Sets the flag to 1 and schedules the first rebind.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed fields exist, so changes never request a rebind.
      return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          // A rebind writes nothing to the views; it only clears the pending flag.
          this.dirtyFlags = 0;
      }
  }
}
