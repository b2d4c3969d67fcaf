/*
 * Builds the message input binding, a seven-slot map with one included data binding. mapBindings
 * fills slot 2 from the included layout and slots 1 and 3 to 6 by ID, and slot 0 is the root. The
 * constructor clears the root's lookup tag, registers medalInclude as a child, tags the root and
 * invalidates. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * lock and forward to medalInclude.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * app/databinding/MessageInputBindingImpl
 */
@SuppressWarnings("unchecked")
public class MessageInputBindingImpl extends MessageInputBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Seven slots, matching the size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include under slot 0 fills slot 2, which the constructor casts to BaseTextBinding for
    // medalInclude.
    sIncludes.setIncludes(0, 
        new String[] {"item_message_common_time"},
        new int[] {2},
        new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
    sViewsWithIds = new android.util.SparseIntArray();
    // timeInclude lands at slot 1 and is bound as a view binding only if that slot is non-null.
    sViewsWithIds.put(ViewIds.timeInclude, 1);
    sViewsWithIds.put(ViewIds.barrier, 3);
    sViewsWithIds.put(ViewIds.spacer, 4);
    sViewsWithIds.put(ViewIds.nameRow, 5);
    sViewsWithIds.put(ViewIds.contentText, 6);
  }
  /**
   * The constructor's invalidateAll turns this into 2.
   */
  public long mDirtyFlags = -1;

  public MessageInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public MessageInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1, unlike the eleven-slot chat bindings, which pass 2.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[3]
        , (android.widget.Space) bindings[4]
        , bindings[1] != null ? UserCardBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (app.databinding.BaseTextBinding) bindings[2]
        , (com.obrovan.core.uikit.emoji.view.UiKitEmojiconTextView) bindings[6]
        );
    // Slot 0 is the root, and its lookup tag is no longer needed once it is held in contentLayout.
    this.contentLayout.setTag(null);
    // Routes the child's rebind requests through this binding.
    setContainedBinding(this.medalInclude);
    setRootTag(root);
    // Forces a first pass, since no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks the binding as pending; 2 is the only one written.
        mDirtyFlags = 2;
    }
    // Marks the child dirty too, so the next pass rebinds it.
    medalInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flags are zero.
    if (medalInclude.hasPendingBindings()) {
      return true;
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
      // Reports true for every id and stores nothing.
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared before the child runs, so an invalidate during the pass stays visible.
      mDirtyFlags = 0;
    }
    // The only work in the pass is the child's bindings.
    executeBindingsOn(medalInclude);
  }

}
