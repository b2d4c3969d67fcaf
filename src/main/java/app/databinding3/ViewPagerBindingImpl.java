/*
 * Concrete binding for a pager layout: a static table maps four child ids to slots 1 to 4,
 * mapBindings fills a five-slot array with the root at slot 0, and the constructor casts each slot
 * and passes it to ViewPagerBinding. No variables or observables exist, so binding reduces to a
 * dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reports.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewPagerBindingImpl extends ViewPagerBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    INCLUDES = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers decide the constructor arguments; for example panel maps to slot 3 and arrives
    // as the LinearLayout, and stateText maps to slot 2 and arrives as the StateTextView.
    sViewsWithIds.put(res.MomentFragmentIds.viewPager, 1);
    sViewsWithIds.put(res.MomentFragmentIds.stateText, 2);
    sViewsWithIds.put(res.MomentFragmentIds.panel, 3);
    sViewsWithIds.put(res.MomentFragmentIds.pagerText, 4);
  }
  public long mDirtyFlags = -1L;

  public ViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));

  }
  public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so a new binding reports pending work right after
    // construction.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
