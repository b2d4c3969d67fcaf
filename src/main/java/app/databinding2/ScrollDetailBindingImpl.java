/*
 * Finds the scroll_detail views by id, casts each one into the matching ScrollDetailBinding field,
 * and keeps a dirty flag for the rebind cycle. Ten ids each receive a slot from 1 to 10,
 * mapBindings fills an eleven-entry array from the root view, and the second constructor reads the
 * slots in the superclass's parameter order. The layout declares no variables, so a rebind only
 * resets the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class ScrollDetailBindingImpl extends ScrollDetailBinding {

  public static final IncludedLayouts sIncludedView = null;

  /**
   * Slot numbers have no meaning of their own, but they must match the indexes read in the
   * constructor. root_layout here is an inner view at slot 8, not the outer root at slot 0.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.scroll_view, 1);
    sViewsWithIds.put(IdRes.share_image, 2);
    sViewsWithIds.put(IdRes.detail_title_text, 3);
    sViewsWithIds.put(IdRes.icon_image, 4);
    sViewsWithIds.put(IdRes.info_layout, 5);
    sViewsWithIds.put(IdRes.subtitle_text, 6);
    sViewsWithIds.put(IdRes.detail_recycler_view, 7);
    sViewsWithIds.put(IdRes.root_layout, 8);
    sViewsWithIds.put(IdRes.back_image, 9);
    sViewsWithIds.put(IdRes.close_image, 10);
  }

  public final ConstraintLayout rootView;

  public long mDirtyFlags = -1;

  public ScrollDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludedView, sViewsWithIds));
  }
  public ScrollDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters: back_image at slot 9 comes first, then
    // close_image at 10, share_image at 2, scroll_view at 1, and so on.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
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
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules a pending rebind, during which executeBindings runs and clears the flag.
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
