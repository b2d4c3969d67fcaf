/*
 * Fills the refresh list binding. The static table sends eight view ids to slots 1 to 8,
 * mapBindings collects them into a nine-slot array with the root at slot 0, and the array
 * constructor casts each slot into the parent's fields. With no variables or observed fields, the
 * dirty flag only records whether the rebind requested in the constructor has run.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

import app.res.primary.ViewIds;

public class RefreshListBindingImpl extends RefreshListBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Maps each view id to its slot in the bindings array.
  static {
    viewIds.put(ViewIds.refreshRightIcon, 1);
    viewIds.put(ViewIds.contentLayout, 2);
    // The backIcon id lands in slot 3, which the constructor passes as leftIcon; likewise hintText
    // at slot 4 becomes emptyText.
    viewIds.put(ViewIds.backIcon, 3);
    viewIds.put(ViewIds.hintText, 4);
    viewIds.put(ViewIds.refreshLayout, 5);
    viewIds.put(ViewIds.refreshRecyclerView, 6);
    viewIds.put(ViewIds.refreshLoadingView, 7);
    viewIds.put(ViewIds.refreshActionLayout, 8);
  }

  // views
  public final ConstraintLayout contentLayout2;

  // Non-zero while a rebind is pending.
  public long dirtyFlags = -1L;

  public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: eight mapped ids plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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

  public RefreshListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent constructor, not slot order: rightIcon comes from slot 1 and
    // actionLayout from slot 8.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[8]
        , (UiKitLoadingView) bindings[7]
        , (UiKitRefreshLayout) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[4]
        );
    this.contentLayout2 = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings read from the root; setRootTag then stores this binding on the
    // root, and invalidateAll marks the first pass pending.
    this.contentLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
