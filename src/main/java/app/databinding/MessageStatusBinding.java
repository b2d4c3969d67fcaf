/*
 * Concrete binding for the six text views of MessageCardBinding2, mapped into seven slots with the
 * StateLinearLayout root at slot 0 and no included layouts. It has no variables and observes
 * nothing, so its only state is dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public class MessageStatusBinding extends MessageCardBinding2 {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Slot numbers do not follow the field order: fifth_text gets slot 1 and first_text gets slot
    // 3.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.fifth_text, 1);
    viewsWithIds.put(ViewIds.fourth_text, 2);
    viewsWithIds.put(ViewIds.first_text, 3);
    viewsWithIds.put(ViewIds.third_text, 4);
    viewsWithIds.put(ViewIds.sixth_text, 5);
    viewsWithIds.put(ViewIds.second_text, 6);
  }
  @NonNull
  public final StateLinearLayout root;

  public long dirtyFlags = -1L;

  public MessageStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six mapped text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Zero local fields are passed to super, so invalidate-all is bit 0, value 1.
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  public MessageStatusBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass field order, so each field gets the view with its
    // matching ID. For example, firstText is slot 3 (first_text) and fifthText is slot 1
    // (fifth_text).
    super(bindingComponent, root, 0
        , (StateTextView) bindings[3]
        , (StateTextView) bindings[6]
        , (StateTextView) bindings[4]
        , (StateTextView) bindings[2]
        , (StateTextView) bindings[1]
        , (StateTextView) bindings[5]
        );
    this.root = (StateLinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and requests a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
