/*
 * Concrete data binding for the constraintPager layout: the view-only constructor maps the
 * inflated views into a three-slot array, hands them to the base fields and marks the binding
 * dirty, and with no variables or observable fields each binding pass only clears that dirty flag.
 */
package feature.moment.binding;

import app.res.primary.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public class ConstraintPagerBinding extends ConstraintPagerBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These numbers are slots in the array mapBindings returns: slot 0 is the root, pager goes to
    // slot 1 and contentFrame to slot 2, which is why the array size passed above is 3.
    sViewsWithIds.put(ViewIds.pager, 1);
    sViewsWithIds.put(ViewIds.contentFrame, 2);
  }

  /**
   * Starts at -1 (all bits set) so the binding reads as pending before its first pass;
   * invalidateAll narrows it to 1 and executeBindings clears it to 0, after which
   * hasPendingBindings returns false.
   */
  public long mDirtyFlags = -1L;

  public ConstraintPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ConstraintPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (ViewPager2) bindings[1]);
    this.root.setTag(null);
    // Clears the tag mapBindings used to find the root, then setRootTag records this binding on
    // the root view.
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
