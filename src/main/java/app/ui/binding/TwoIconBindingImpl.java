/*
 * Concrete data binding for the two-icon layout, with a FrameLayout root and no variables or
 * observed fields. The constructor maps the tree into five slots, passes slots 1 to 4 to the
 * parent's fields, keeps slot 0 as frameRoot and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings all work on one dirty word under the binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.ViewIds;

public class TwoIconBindingImpl extends TwoIconBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps four view ids to slots 1 to 4; slot 0 stays for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.right_icon, 1);
    sViewsWithIds.put(ViewIds.icon_title, 2);
    sViewsWithIds.put(ViewIds.left_icon, 3);
    sViewsWithIds.put(ViewIds.icon_state_text, 4);
  }

  @NonNull
  public final FrameLayout frameRoot;

  /**
   * Nonzero means pending; -1 holds only until invalidateAll runs in the constructor.
   */
  public long mDirtyFlags = -1L;

  public TwoIconBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at 0 plus the 4 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public TwoIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // left_icon is slot 3 and becomes leftIcon, while right_icon is slot 1 and becomes rightIcon.
    // The argument order, not the slot number, decides which field gets which view.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (StateTextView) bindings[4]);
    // The root at slot 0 must be a FrameLayout for the cast to succeed.
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    setRootTag(root);
    // Marks the binding pending so its first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // The base class schedules executeBindings; it is not run here.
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
      // Nothing is bound, so a pass only clears the flag.
      mDirtyFlags = 0;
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
    // No observable fields are registered, so no field change requests a rebind.
    return false;
  }
}
