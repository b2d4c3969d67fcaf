/*
 * Concrete data binding for a RelativeLayout root holding one TextureView: the view-only
 * constructor maps both views into a two-slot array, fills the base fields and marks the binding
 * dirty, and executeBindings then only clears the dirty flag.
 */
package feature.moment.binding;

import app.res.primary.ViewIds;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeTextureViewBinding extends RelativeTextureViewBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 for the texture view plus slot 0 for the root gives the array size 2 passed to
    // mapBindings.
    sViewsWithIds.put(ViewIds.textureView, 1);
  }

  /**
   * Starts with all bits set so the binding reads as pending; invalidateAll sets it to 1 and
   * executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;

  public RelativeTextureViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RelativeTextureViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextureView) bindings[1]);
    // Clears the tag mapBindings used to find the root, then setRootTag records this binding on
    // the root view.
    this.container.setTag(null);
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

  /**
   * Returns true for any id without storing the value, so callers see every variable as accepted.
   */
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
