/*
 * Fills the ImageTextBinding fields from a scanned view tree and tracks whether a rebind is
 * pending. mapBindings walks root into a three-slot array using sViewsWithIds: slot 0 is the root
 * layout, item_image goes to slot 1 and title_text to slot 2. The layout binds no variables or
 * observables, so executeBindings only clears the dirty flag and never writes to a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.primary.ViewIds;

/**
 * UI image text item.
 */
public class ImageTextBindingImpl extends ImageTextBinding {
  public static final IncludedLayouts sIncludes;

  /**
   * Maps each view ID to its index in the bindings array; indexes must stay below the count of 3
   * given to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.item_image, 1);
    sViewsWithIds.put(ViewIds.title_text, 2);
  }

  /**
   * A nonzero value means a rebind is pending. It starts at -1 and is set to 1 by invalidateAll in
   * the constructor.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (ImageView) bindings[1]
    , (TextView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
        mDirtyFlags = 0x1L;
    }
    // requestRebind leads to executeBindings, which resets the flag to 0 so hasPendingBindings
    // turns false.
    requestRebind();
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change reports a need to rebind.
    return false;
  }
}
