/*
 * Maps the subscribe_list views into RefreshListBinding2 and tracks a pending-rebind flag. The
 * static id table gives each view a slot, and mapBindings walks the root to fill those slots. The
 * three-argument constructor then casts each slot into the superclass field before marking the
 * binding dirty. Without variables or observed fields, executeBindings does nothing beyond
 * clearing the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class RefreshListBindingImpl2 extends RefreshListBinding2 {

  public static final IncludedLayouts sIncludedView = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // root_layout is an inner ConstraintLayout at slot 1, separate from the outer root held in
    // slot 0.
    sViewsWithIds.put(IdRes.root_layout, 1);
    sViewsWithIds.put(IdRes.refresh_image, 2);
    sViewsWithIds.put(IdRes.refresh_layout, 3);
    sViewsWithIds.put(IdRes.refresh_recycler_view, 4);
    sViewsWithIds.put(IdRes.loading_view, 5);
  }

  public final ConstraintLayout rootView;

  public long mDirtyFlags = -1;

  public RefreshListBindingImpl2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedView, sViewsWithIds));
  }
  public RefreshListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the superclass constructor's parameter order: refresh_image at slot 2
    // goes to imageView, and refresh_recycler_view at slot 4 goes to recyclerView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.obrovan.core.uikit.view.UiKitRefreshLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[5]
        );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returning false tells the caller that the layout has no variable with this id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
