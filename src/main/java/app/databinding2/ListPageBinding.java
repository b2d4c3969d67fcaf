/*
 * Concrete binding for the list page: one pass over the inflated tree fills an 18-slot array from
 * sViewsWithIds, slots 1 to 17 are cast into ListPageBaseBinding's fields, and slot 0 becomes the
 * root ConstraintLayout. Only mDirtyFlags changes afterwards; invalidateAll sets it and an
 * executeBindings that binds nothing clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class ListPageBinding extends ListPageBaseBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 17 are each used once, with slot 0 left for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.scroll_view, 1);
    // cover_view in slot 2 and badge_view in slot 3 become imageViewFour and imageViewThree
    // respectively.
    sViewsWithIds.put(ViewIds.cover_view, 2);
    sViewsWithIds.put(ViewIds.badge_view, 3);
    sViewsWithIds.put(ViewIds.list_label_seven, 4);
    sViewsWithIds.put(ViewIds.list_label_four, 5);
    sViewsWithIds.put(ViewIds.page_label_two, 6);
    sViewsWithIds.put(ViewIds.list_label_five, 7);
    sViewsWithIds.put(ViewIds.page_label_three, 8);
    sViewsWithIds.put(ViewIds.list_layout_one, 9);
    sViewsWithIds.put(ViewIds.page_label_one, 10);
    sViewsWithIds.put(ViewIds.list_recycler_one, 11);
    sViewsWithIds.put(ViewIds.list_layout_two, 12);
    sViewsWithIds.put(ViewIds.list_label_six, 13);
    sViewsWithIds.put(ViewIds.page_recycler, 14);
    // page_layout in slot 15 becomes layoutThree, and page_recycler in slot 14 becomes
    // recyclerTwo.
    sViewsWithIds.put(ViewIds.page_layout, 15);
    sViewsWithIds.put(ViewIds.page_image_view_one, 16);
    sViewsWithIds.put(ViewIds.list_image_view_two, 17);
  }

  /**
   * -1L sets every bit until the constructor's invalidateAll writes 1.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ListPageBinding(DataBindingComponent bindingComponent, View root) {
    // 18 is the top slot, 17, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public ListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order; a view of another type under a
    // listed id throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after setRootTag, so the binding is registered before it is marked dirty and a rebind
    // is requested.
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
        // True from construction until executeBindings has run after the latest invalidateAll.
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
