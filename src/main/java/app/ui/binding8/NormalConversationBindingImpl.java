/*
 * Concrete data binding for a conversation row with thirteen looked-up views, ranging from an
 * avatar view and several icons to a member RecyclerView and an action button layout. The short
 * constructor has mapBindings walk the root and place each view whose id appears in sViewsWithIds
 * at its mapped slot. The array constructor casts slots 1 to 13, in order, into the base class's
 * constructor, then tags the root and schedules a first rebind. No variables or observed fields
 * are declared, so executeBindings only clears dirtyFlags.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.feature.Ids;

public class NormalConversationBindingImpl extends ConversationItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  public NormalConversationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the slot count: index 0 for the root plus indices 1 to 13 registered in the static
    // block. It must stay one above the highest index there.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public NormalConversationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.obrovan.core.uikit.view.avatar.UikitAvatarView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[11]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.TextView) bindings[13]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x1 and requests a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.ivAvatarNew, 1);
    sViewsWithIds.put(Ids.ivOnline, 2);
    sViewsWithIds.put(Ids.ivFaceAuth, 3);
    sViewsWithIds.put(Ids.tvTitle, 4);
    sViewsWithIds.put(Ids.flagView, 5);
    sViewsWithIds.put(Ids.labelImage, 6);
    sViewsWithIds.put(Ids.tvSubtitle, 7);
    sViewsWithIds.put(Ids.tvTime, 8);
    sViewsWithIds.put(Ids.tvCount, 9);
    sViewsWithIds.put(Ids.memberRecycler, 10);
    sViewsWithIds.put(Ids.btnAction, 11);
    sViewsWithIds.put(Ids.ivIcon, 12);
    sViewsWithIds.put(Ids.tvAction, 13);
  }
}
