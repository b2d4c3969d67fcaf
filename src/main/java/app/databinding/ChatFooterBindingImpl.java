/*
 * Builds the chat footer binding from an inflated view tree and tracks whether a binding pass is
 * still due. The static tables tell mapBindings which array slot each view with an ID and each
 * included layout lands in. The constructor casts those slots into the base-class fields,
 * registers the two included data bindings as children, tags the root and marks everything dirty.
 * After that, invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * object's lock and forward the same call to statusInclude and medalInclude. This binding pushes
 * no values of its own.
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
 * app/databinding/ChatFooterBindingImpl
 */
@SuppressWarnings("unchecked")
public class ChatFooterBindingImpl extends ChatFooterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The size, eleven, must equal the count passed to mapBindings; slot 0 is the root view.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The three arrays are read index by index, so entry i of the names, the slots and the layout
    // IDs must describe the same include; here those includes fill slots 4 and 5.
    sIncludes.setIncludes(0, 
        new String[] {"item_message_common_time", "item_message_medal"},
        new int[] {4, 5},
        new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME, LayoutIds.ITEM_MESSAGE_MEDAL});
    // Each entry sends a view ID to a slot; for example ViewIds.statusText lands at 10, which the
    // constructor casts to StateTextView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.timeInclude, 2);
    sViewsWithIds.put(ViewIds.badgeInclude, 3);
    sViewsWithIds.put(ViewIds.barrier, 6);
    sViewsWithIds.put(ViewIds.spacer, 7);
    sViewsWithIds.put(ViewIds.iconImage, 8);
    sViewsWithIds.put(ViewIds.bubbleLayout, 9);
    sViewsWithIds.put(ViewIds.statusText, 10);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Starts as -1, with all bits set, but the constructor's invalidateAll replaces it with 4.
   */
  public long mDirtyFlags = -1;

  public ChatFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an 11-element array; a slot whose view is not found stays
    // null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ChatFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 9 goes to bubbleLayout and slot 1 to footerLayout. Slot 1 has no ID entry, and its tag
    // is cleared below.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (android.widget.Space) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , bindings[2] != null ? UserCardBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.LinearLayout) bindings[9]
        , (app.databinding.ItemMessageMedalBinding) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , bindings[3] != null ? ItemMessageBadgeBinding.bind((android.view.View) bindings[3]) : null
        , (app.databinding.BaseTextBinding) bindings[4]
        , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[10]
        );
    // Clears the tag that let mapBindings find this row, so the view does not keep a binding
    // marker.
    this.footerLayout.setTag(null);
    // Makes this binding the container of the child, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.medalInclude);
    setContainedBinding(this.statusInclude);
    // Set here rather than in super because this field is declared in this class.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on root, so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    // Without this call no first pass would run, since no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this long write consistent with the read in hasPendingBindings and the reset
    // in executeBindings.
    synchronized(this) {
        mDirtyFlags = 4;
    }
    // The children are marked dirty too, so the next pass rebinds them.
    statusInclude.invalidateAll();
    medalInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts as pending; the children are asked only when this binding's own
      // flags are clear.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (statusInclude.hasPendingBindings()) {
      return true;
    }
    if (medalInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and any variableId yields true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared before the children run, so an invalidateAll that arrives during the pass leaves a
      // new non-zero value.
      mDirtyFlags = 0;
    }
    executeBindingsOn(this.statusInclude);
    executeBindingsOn(this.medalInclude);
  }

}
