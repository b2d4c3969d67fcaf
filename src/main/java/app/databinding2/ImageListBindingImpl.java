/*
 * Locates the image_list views by id, places them into the ImageListBinding fields, and keeps a
 * dirty flag that records whether a rebind is outstanding. invalidateAll sets the flag and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. Nothing else
 * is bound because the layout carries no variables.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class ImageListBindingImpl extends ImageListBinding {

  public static final IncludedLayouts sIncludedView = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.refresh_layout, 1);
    sViewsWithIds.put(IdRes.image_recycler_view, 2);
    sViewsWithIds.put(IdRes.list_image, 3);
    sViewsWithIds.put(IdRes.loading_view, 4);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1;

  public ImageListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Uses five slots: slot 0 for the root ConstraintLayout plus one for each id in sViewsWithIds.
    // sIncludedView is null because no included layouts are tracked.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedView, sViewsWithIds));
  }
  public ImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, so list_image at slot 3 becomes imageView and refresh_layout at
    // slot 1 becomes refreshLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.obrovan.core.uikit.view.UiKitRefreshLayout) bindings[1]
        , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Reads the flag under the same lock as its writers, so a value set on another thread is seen.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
