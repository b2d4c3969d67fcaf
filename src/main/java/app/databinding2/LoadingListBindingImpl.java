/*
 * Finds the loading_list views by id and places them into the LoadingListBinding fields, with the
 * root held as a StateConstraintLayout. A long dirty flag, guarded by the instance lock, records
 * whether a rebind is outstanding: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. No observed fields are registered, so onFieldChange never triggers
 * work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import member.privileges.IdRes;

public class LoadingListBindingImpl extends LoadingListBinding {

  public static final IncludedLayouts sIncludedView = null;

  /**
   * Uses slots 1 to 4. list_image lands in slot 3, which the constructor passes as topImage.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.bottom_image, 1);
    sViewsWithIds.put(IdRes.loading_recycler_view, 2);
    sViewsWithIds.put(IdRes.list_image, 3);
    sViewsWithIds.put(IdRes.loading_view, 4);
  }

  public final StateConstraintLayout rootView;

  public long mDirtyFlags = -1;

  public LoadingListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size of 5 is the root slot plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedView, sViewsWithIds));
  }
  public LoadingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.rootView = (StateConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Starts the binding in the dirty state and schedules its first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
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
