/*
 * Fills the search list binding from a nine-slot array built by mapBindings, with the root at slot
 * 0 and eight ids at slots 1 to 8. Slot 1, the search bar, is not cast but wrapped with
 * ImageTextSimpleBinding.bind, so the parent receives a nested binding. No variables or observed
 * fields exist, so the dirty flag only marks whether the rebind requested at construction has run.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.ViewIds;

public class SearchListBindingImpl extends SearchListBinding {
  /**
   * Null, so the search bar's view is found by its id like any other view and is wrapped by hand
   * in the constructor.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Maps each view id to its slot in the bindings array.
  static {
    viewIds.put(ViewIds.searchBar, 1);
    viewIds.put(ViewIds.searchContentLayout, 2);
    viewIds.put(ViewIds.backIcon, 3);
    viewIds.put(ViewIds.searchLayout, 4);
    viewIds.put(ViewIds.searchInput, 5);
    viewIds.put(ViewIds.searchClearIcon, 6);
    viewIds.put(ViewIds.searchCancelText, 7);
    viewIds.put(ViewIds.searchResultList, 8);
  }

  // views
  public final ConstraintLayout contentLayout3;

  // Non-zero while a rebind is pending.
  public long dirtyFlags = -1L;

  public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  public SearchListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // When slot 1 is null because no view with ViewIds.searchBar was found, searchBar is null
    // rather than a binding; ViewIds.searchInput at slot 5 is cast to EditText and becomes
    // searchMemberEditText.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (ConstraintLayout) bindings[2]
        , bindings[1] != null ? ImageTextSimpleBinding.bind((View) bindings[1]) : null
        , (RecyclerView) bindings[8]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (EditText) bindings[5]
        );
    this.contentLayout3 = (ConstraintLayout) bindings[0];
    this.contentLayout3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
