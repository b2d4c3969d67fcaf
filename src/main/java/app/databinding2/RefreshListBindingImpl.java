/*
 * Fills RefreshListBinding's five view fields from one pass over the inflated tree: mapBindings
 * uses sViewsWithIds to put each view into its array slot, and the constructor casts the slots
 * into place. There are no variables or expressions, so the dirty flag only records that a rebind
 * was asked for, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class RefreshListBindingImpl extends RefreshListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.refresh_root_layout, 1);
    sViewsWithIds.put(IdRes.empty_image, 2);
    sViewsWithIds.put(IdRes.refresh_layout, 3);
    sViewsWithIds.put(IdRes.refresh_list_view, 4);
    sViewsWithIds.put(IdRes.loading_view, 5);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout2;

  public RefreshListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots: index 0 for the root and 1 to 5 for the mapped ids. An id added to
    // sViewsWithIds needs this count raised to match.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order; each cast follows the indices in sViewsWithIds, so
    // emptyImage comes from slot 2, listView from slot 4 and refreshLayout from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.obrovan.core.uikit.view.UiKitRefreshLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[5]
        );
    // rootLayout2 is the inflated root itself, whereas the base class's rootLayout is the view
    // with id refresh_root_layout at slot 1.
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
