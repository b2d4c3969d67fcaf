/*
 * Binds a title wall item with its icon, two text views and the layout root, with no variables;
 * the flag methods keep one pending-rebind mark under a lock on this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

/**
 * The binding of LayoutIds.title_wall_item as the binding compiler would make it: the views by id (its root is the layout's root), no variables.
 */
public class ItemRowBindingImpl extends ItemRowBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids take slots 1 to 3, leaving slot 0 for the root, which the constructor also hands over as
    // a field.
    sViewsWithIds.put(IdRes.title_wall_item_icon, 1);
    sViewsWithIds.put(IdRes.title_wall_item_title, 2);
    sViewsWithIds.put(IdRes.title_wall_item_subtitle, 3);
  }

  public long mDirtyFlags = -1;

  public ItemRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the other bindings here, slot 0 is passed on as well, cast to ConstraintLayout, so
    // the layout root must be a ConstraintLayout or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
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
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, since no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
