/*
 * Binds a layout's five views by id, a StateTextView title, two images and two texts, with no
 * variables and no expressions to recompute. The public constructor has mapBindings fill a
 * six-slot array from the root. The private constructor then casts slots 1 to 5, in the order
 * sViewsWithIds gives them, into the superclass's fields. The dirty flag only records that a
 * rebind was requested: invalidateAll sets it to 1 and calls requestRebind, and executeBindings
 * sets it back to 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

/**
 * The binding of LayoutIds.gift_wall_item as the binding compiler would make it: the views by id, no variables.
 */
public class ItemTitleBindingImpl extends ItemTitleBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is a slot index and slot 0 is the root, so five ids make up the six slots passed
    // to mapBindings.
    sViewsWithIds.put(IdRes.gift_wall_item_title_text, 1);
    sViewsWithIds.put(IdRes.gift_wall_item_icon, 2);
    sViewsWithIds.put(IdRes.gift_wall_item_badge, 3);
    sViewsWithIds.put(IdRes.gift_wall_item_secondary_text, 4);
    sViewsWithIds.put(IdRes.gift_wall_item_tertiary_text, 5);
  }

  public long mDirtyFlags = -1;

  public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
