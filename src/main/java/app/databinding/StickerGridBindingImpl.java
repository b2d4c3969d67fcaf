/*
 * Builds the sticker grid binding from an inflated tree. There are no includes and no observed
 * fields, so only one dirty flag is kept. mapBindings fills twelve slots, the root at 0 and eleven
 * views by ID at 1 to 11. The constructor casts each slot into the matching field, clears the
 * root's tag, stores the binding on the root and invalidates. executeBindings only clears the
 * flag, because nothing is bound to these views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

/**
 * app/databinding/StickerGridBindingImpl
 */
@SuppressWarnings("unchecked")
public class StickerGridBindingImpl extends StickerGridBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because the layout includes no other layouts.
    sIncludes = null;
    // The IDs fill slots 1 to 11; for example rightFrame goes to 1, and the constructor passes
    // slot 1 as the rightFrame argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.rightFrame, 1);
    sViewsWithIds.put(ViewIds.leftFrame, 2);
    sViewsWithIds.put(ViewIds.sideFrame, 3);
    sViewsWithIds.put(ViewIds.actionLayout, 4);
    sViewsWithIds.put(ViewIds.rightImage, 5);
    sViewsWithIds.put(ViewIds.leftImage, 6);
    sViewsWithIds.put(ViewIds.bottomFrame, 7);
    sViewsWithIds.put(ViewIds.topFrame, 8);
    sViewsWithIds.put(ViewIds.avatarFrame, 9);
    sViewsWithIds.put(ViewIds.footerFrame, 10);
    sViewsWithIds.put(ViewIds.extraFrame, 11);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Overwritten with 1 by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1;

  public StickerGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve is one root plus the eleven ID entries; raising the entries without raising this
    // count would leave slots unmapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public StickerGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot must reach the parameter of the same view; for example slot 9, avatarFrame, goes
    // first, because the base constructor takes avatarFrame first.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tag was needed only to find the root in mapBindings.
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with the read in hasPendingBindings and the reset in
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
      // Any id yields true, and nothing is stored.
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, since no value is bound.
      mDirtyFlags = 0;
    }
  }

}
