/*
 * Concrete binding for the grid page: the constructor gathers the views listed in sViewsWithIds
 * into a 22-slot array in one pass over the tree, casts slots 1 to 21 into GridPageBaseBinding's
 * fields and keeps slot 0 as the root ConstraintLayout. With no variables or observed fields,
 * mDirtyFlags alone records whether the empty executeBindings still has to run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class GridPageBinding extends GridPageBaseBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Each id gets a unique slot from 1 to 21, and slot 0 is reserved for the root. Several ids,
   * such as scroll_view, cover_view and title_text, also appear in the other page bindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.scroll_view, 1);
    // cover_view in slot 2 becomes imageViewTwo.
    sViewsWithIds.put(ViewIds.cover_view, 2);
    sViewsWithIds.put(ViewIds.grid_image_view_three, 3);
    sViewsWithIds.put(ViewIds.page_label_two, 4);
    sViewsWithIds.put(ViewIds.page_label_three, 5);
    sViewsWithIds.put(ViewIds.grid_state_layout, 6);
    sViewsWithIds.put(ViewIds.grid_image_view_four, 7);
    sViewsWithIds.put(ViewIds.grid_image_view_five, 8);
    sViewsWithIds.put(ViewIds.grid_label_five, 9);
    sViewsWithIds.put(ViewIds.grid_label_six, 10);
    sViewsWithIds.put(ViewIds.grid_label_seven, 11);
    sViewsWithIds.put(ViewIds.grid_image_view_eight, 12);
    sViewsWithIds.put(ViewIds.page_label_one, 13);
    sViewsWithIds.put(ViewIds.grid_image_view_nine, 14);
    sViewsWithIds.put(ViewIds.grid_label_four, 15);
    sViewsWithIds.put(ViewIds.grid_image_view_six, 16);
    sViewsWithIds.put(ViewIds.grid_image_view_seven, 17);
    sViewsWithIds.put(ViewIds.page_recycler, 18);
    sViewsWithIds.put(ViewIds.page_layout, 19);
    // title_text in slot 20 becomes labelEight.
    sViewsWithIds.put(ViewIds.title_text, 20);
    sViewsWithIds.put(ViewIds.page_image_view_one, 21);
  }

  /**
   * All bits are set until the constructor's invalidateAll writes 1; executeBindings writes 0.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public GridPageBinding(DataBindingComponent bindingComponent, View root) {
    // 22 is the top slot, 21, plus one; adding a view means a new slot and a larger size here.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public GridPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the parent's parameter order, for example slot 21 (page_image_view_one) to
    // imageViewOne and slot 6 (grid_state_layout) to stateLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[20]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The binding is registered on root first and then marked dirty with a rebind requested, so
    // hasPendingBindings stays true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so running the bindings only clears the flag, under the same lock
        // hasPendingBindings takes.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
