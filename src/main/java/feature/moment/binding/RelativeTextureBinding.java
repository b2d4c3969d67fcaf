/*
 * Concrete data binding for a RelativeLayout root holding one TextureView: the view-only
 * constructor maps both views into a two-slot array, hands them to the base fields and marks the
 * binding dirty, and executeBindings then only clears the dirty flag.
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

public class RelativeTextureBinding extends RelativeTextureBaseBinding {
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

  public RelativeTextureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RelativeTextureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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

  // No variables or observable fields are bound in this layout.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so callers see no variable as accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
