/*
 * Concrete data binding for the viewPager layout: the view-only constructor maps the root and
 * pager into a two-slot array, fills the base fields and marks the binding dirty, and with no
 * variables each binding pass only clears the dirty flag.
 */
package feature.moment.binding;

import app.res.primary.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerBinding extends ViewPagerBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 for the pager plus slot 0 for the root gives the array size 2 passed to mapBindings.
    sViewsWithIds.put(ViewIds.pager, 1);
  }

  /**
   * Starts at -1 (all bits set) so hasPendingBindings is true before the first pass; invalidateAll
   * sets it to 1 and executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;

  public ViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ViewPager2) bindings[1]);
    // Clears the tag mapBindings used to find the root, then setRootTag records this binding on
    // the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
