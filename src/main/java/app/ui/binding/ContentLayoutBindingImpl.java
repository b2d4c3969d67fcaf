/*
 * Concrete data binding for the content layout, with a RelativeLayout root and no variables or
 * observed fields. Construction runs mapBindings over the tree into a 14-slot array, hands slots 1
 * to 13 to the parent's typed fields, keeps slot 0 as rootLayout and marks the binding dirty. A
 * single dirty word, guarded by the binding's lock, ties invalidateAll, hasPendingBindings and
 * executeBindings together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.ViewIds;

public class ContentLayoutBindingImpl extends ContentLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are array slots. Each of the 13 ids gets its own slot from 1 to
   * 13, which leaves 0 for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.content_layout, 1);
    sViewsWithIds.put(ViewIds.content_image, 2);
    sViewsWithIds.put(ViewIds.content_title, 3);
    sViewsWithIds.put(ViewIds.content_recycler, 4);
    sViewsWithIds.put(ViewIds.content_subtitle, 5);
    sViewsWithIds.put(ViewIds.content_status, 6);
    sViewsWithIds.put(ViewIds.content_state_layout, 7);
    sViewsWithIds.put(ViewIds.content_input, 8);
    sViewsWithIds.put(ViewIds.content_footer, 9);
    sViewsWithIds.put(ViewIds.content_empty, 10);
    sViewsWithIds.put(ViewIds.content_list, 11);
    sViewsWithIds.put(ViewIds.content_button, 12);
    sViewsWithIds.put(ViewIds.content_loading, 13);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Nonzero means a binding pass is pending; -1 covers the time before invalidateAll runs in the
   * constructor.
   */
  public long mDirtyFlags = -1L;

  public ContentLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots means the root at 0 plus the 13 mapped ids. This count must grow along with
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot map: content_button is slot 12 and becomes button, and content_layout
    // is slot 1 and becomes contentLayout. A slot holding a view of another type fails here with
    // ClassCastException.
    super(bindingComponent, root, 0, (Button) bindings[12], (EditText) bindings[8], (ImageView) bindings[2], (StateConstraintLayout) bindings[7], (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (UiKitLoadingView) bindings[13], (TextView) bindings[10], (RecyclerView) bindings[11], (TextView) bindings[9], (ConstraintLayout) bindings[1], (TextView) bindings[6]);
    // Slot 0 is the root of the inflated tree, and it must be a RelativeLayout for this cast to
    // succeed.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the new binding pending, so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is read under the same lock that invalidateAll and executeBindings use, so a
        // value written on another thread is seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, because the layout has no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    // Accepts any id and value without storing them.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
