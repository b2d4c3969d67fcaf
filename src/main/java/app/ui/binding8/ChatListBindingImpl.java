/*
 * Fills ChatListBinding's view fields by mapping the inflated chat list tree into eleven slots and
 * picking each view out by slot index. A static table ties each view id to a slot. The
 * two-argument constructor runs mapBindings with that table and passes the resulting array to the
 * three-argument constructor. That constructor casts the slots, clears the root tag and calls
 * invalidateAll. dirtyFlags, guarded by this, is the only mutable state, and nothing is bound
 * here, so executeBindings just clears it.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.Ids;

public class ChatListBindingImpl extends ChatListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at construction, so hasPendingBindings is true until the first
   * executeBindings. The constructor then narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  /**
   * The real layout root from slot 0. It is kept apart from the inherited rootLayout, which holds
   * the bar layout from slot 1.
   */
  @NonNull
  public final com.obrovan.core.uikit.view.stateview.StateConstraintLayout rootLayout6;

  public ChatListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: root at 0 plus ten ids mapped to 1-10 below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1;
    }
    // Asks the library to schedule executeBindings. With no expressions in this layout, that run
    // only resets dirtyFlags.
    requestRebind();
  }

  public ChatListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow ChatListBinding's parameter order, not slot order: titleText takes slot 3
    // (Ids.chatTitle) and subtitleText takes slot 2 (Ids.chatSubtitle). The zero means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[5]
      , (com.cynovo.jalralio.feature.message.base.view.EmptyView) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (com.obrovan.core.uikit.view.UiKitRefreshLayout) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.Button) bindings[10]
      );
    this.rootLayout6 = (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[0];
    this.rootLayout6.setTag(null);
    // Registers this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.barLayout, 1);
    sViewsWithIds.put(Ids.chatSubtitle, 2);
    sViewsWithIds.put(Ids.chatTitle, 3);
    sViewsWithIds.put(Ids.backButton, 4);
    sViewsWithIds.put(Ids.avatar, 5);
    sViewsWithIds.put(Ids.refreshLayout, 6);
    sViewsWithIds.put(Ids.recyclerView, 7);
    sViewsWithIds.put(Ids.emptyView, 8);
    sViewsWithIds.put(Ids.ivNotificationTipClose, 9);
    sViewsWithIds.put(Ids.btnNotificationTipOpen, 10);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
