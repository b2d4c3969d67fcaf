/*
 * Concrete data binding for a notification row. mapBindings collects six slots: the root at 0, and
 * the icon, title, content, time and count views at 1 to 5 as the static block maps their ids. The
 * array constructor casts those slots into the base class in that order. It then tags the root and
 * calls invalidateAll; with no variables, a rebind only clears dirtyFlags.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.feature.Ids;

public class NotificationConversationBindingImpl extends NotificationItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  public NotificationConversationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is one slot for the root plus five for the mapped ids; adding an id to sViewsWithIds needs
    // a matching increase here.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public NotificationConversationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    // Registers this binding on the root view so it can be fetched back from that view later.
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.ivIcon, 1);
    sViewsWithIds.put(Ids.tvTitle, 2);
    sViewsWithIds.put(Ids.tvContent, 3);
    sViewsWithIds.put(Ids.tvTime, 4);
    sViewsWithIds.put(Ids.tvCount, 5);
  }
}
