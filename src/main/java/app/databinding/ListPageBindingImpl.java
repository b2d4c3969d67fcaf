/*
 * Builds the list page binding from an inflated tree. It has no included layouts and no observed
 * fields, so its state is the single dirty flag. mapBindings fills six slots, the root at 0 and
 * five views by ID. The constructor casts them into fields, clears the root's tag, stores the
 * binding on the root and invalidates. executeBindings only clears the flag, because no values are
 * bound to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

/**
 * app/databinding/ListPageBindingImpl
 */
@SuppressWarnings("unchecked")
public class ListPageBindingImpl extends ListPageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because the layout includes no other layouts.
    sIncludes = null;
    // These IDs fill slots 1 to 5; slot 0 is the root, so the array needs size six.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.stateView, 1);
    sViewsWithIds.put(ViewIds.emptyImage, 2);
    sViewsWithIds.put(ViewIds.titleText, 3);
    sViewsWithIds.put(ViewIds.svgImage, 4);
    sViewsWithIds.put(ViewIds.messageList, 5);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Replaced by 1 in the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1;

  public ListPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six must equal one root plus the five ID entries; a view not found leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ListPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing observable is tracked.
    super(bindingComponent, root, 0
        , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.obrovan.core.uikit.view.UiKitSVGAImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the tag mapBindings used to find the root, so it is not left on the view.
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with the check in hasPendingBindings and the reset in
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // With no children, pending means only a non-zero flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any id without storing anything.
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view values follow; clearing the flag ends the pass.
      mDirtyFlags = 0;
    }
  }

}
