/*
 * Resolves GridBinding's views by mapping the inflated grid tree into seven slots and casting each
 * slot into place. The root takes slot 0, and the six ids in the static table take slots 1 to 6.
 * Binding state is one dirtyFlags word guarded by this. There are no variables or observed fields,
 * so executeBindings only clears the flags and onFieldChange never asks for a rebind.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.Ids;

public class GridBindingImpl extends GridBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding reports pending work until executeBindings first
   * runs.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public GridBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1;
    }
    requestRebind();
  }

  public GridBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slot order and parameter order differ: titleText comes from slot 6 (Ids.gridTitle) and
    // countText from slot 3 (Ids.gridCount).
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so one pass of executeBindings runs after
    // construction.
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.gridIcon, 1);
    sViewsWithIds.put(Ids.badge, 2);
    sViewsWithIds.put(Ids.gridCount, 3);
    sViewsWithIds.put(Ids.gridSubtitle, 4);
    sViewsWithIds.put(Ids.gridAction, 5);
    sViewsWithIds.put(Ids.gridTitle, 6);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
