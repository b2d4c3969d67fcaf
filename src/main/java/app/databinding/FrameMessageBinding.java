/*
 * Data binding for a layout with no variables whose root is a FrameLayout. The view-only
 * constructor maps the inflated tree into a one-slot array and hands slot 0 to the superclass. The
 * dirtyFlags field is its only state: invalidateAll raises it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameMessageBinding extends MessageEmptyBinding {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = null;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending from the moment it is
   * constructed; the constructor then narrows it to 1 through invalidateAll.
   */
  public long dirtyFlags = -1L;

  public FrameMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, no includes and no ID table, so the mapping captures only the root view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With zero local fields passed to the superclass, the invalidate-all flag is bit 0, value
        // 1.
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  public FrameMessageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]);
    // Clears the tag left on the container view after mapping; setRootTag then links the root view
    // to this binding.
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
