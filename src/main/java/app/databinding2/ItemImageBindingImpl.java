/*
 * Binds an item layout of three images, held as start, middle and end. Its dirty flag is kept
 * under a lock on this binding: invalidateAll sets it to 1 and executeBindings resets it to 0,
 * since there is nothing to bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

/**
 * The binding of LayoutIds.honor_gift_item as the binding compiler would make it: the views by id, no variables.
 */
public class ItemImageBindingImpl extends ItemImageBinding {

  /**
   * Slots 1 to 3 follow the order start, middle, end, and slot 0 is the root, which is why the
   * constructor asks for 4 slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(IdRes.honor_gift_item_start_icon, 1);
    sViewsWithIds.put(IdRes.honor_gift_item_middle_icon, 2);
    sViewsWithIds.put(IdRes.honor_gift_item_end_icon, 3);
  }

  public long mDirtyFlags = -1;

  public ItemImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each of the three slots must hold an ImageView, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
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
    // Returns false for every id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
