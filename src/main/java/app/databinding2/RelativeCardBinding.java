/*
 * Concrete card binding: the constructor maps the views listed in sViewsWithIds into a 6-slot
 * array, casts slots 1 to 5 into RelativeCardBaseBinding's fields and takes slot 0 as the root
 * ConstraintLayout. The dirty flag is set at construction and cleared by an executeBindings that
 * binds nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class RelativeCardBinding extends RelativeCardBaseBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * relative_layout, card_view and the three card image ids get slots 1 to 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.relative_layout, 1);
    sViewsWithIds.put(ViewIds.card_view, 2);
    sViewsWithIds.put(ViewIds.card_image_view_two, 3);
    sViewsWithIds.put(ViewIds.card_image_view_three, 4);
    sViewsWithIds.put(ViewIds.card_image_view_one, 5);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public RelativeCardBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is the top slot, 5, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public RelativeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 (card_image_view_one) fills imageViewOne, slot 3 fills imageViewTwo and slot 4 fills
    // imageViewThree.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
    // executeBindings first runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are registered, so no field change triggers a rebind.
    return false;
  }
}
