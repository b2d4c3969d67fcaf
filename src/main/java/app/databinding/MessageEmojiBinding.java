/*
 * Concrete binding for the fields of MessageTextBinding2, built from a five-slot map. The root is
 * at slot 0, an included item_message_common_time binding is at slot 1, and barrier, container and
 * text are found by ID at slots 2 to 4. The included binding is registered as contained, and the
 * three lifecycle methods handle this binding's dirtyFlags before forwarding to it. There are no
 * variables, so setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public class MessageEmojiBinding extends MessageTextBinding2 {
  @Nullable
  public static final IncludedLayouts includes;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    includes = new IncludedLayouts(5);
    includes.setIncludes(0, 
            new String[] {"item_message_common_time"},
            new int[] {1},
            new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.barrier, 2);
    viewsWithIds.put(ViewIds.container, 3);
    viewsWithIds.put(ViewIds.text, 4);
  }
  @NonNull
  public final ConstraintLayout root;

  public long dirtyFlags = -1L;

  public MessageEmojiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the highest index used, 4, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
    executeBindingsOn(commonTime);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    if (commonTime.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One local field is passed to super, so invalidate-all is bit 1, value 2.
        dirtyFlags = 2L;
    }
    commonTime.invalidateAll();
    requestRebind();
  }

  public MessageEmojiBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 holds the included binding object itself, cast to BaseTextBinding for commonTime.
    super(bindingComponent, root, 1
        , (Barrier) bindings[2]
        , (LinearLayout) bindings[3]
        , (BaseTextBinding) bindings[1]
        , (StateTextView) bindings[4]
        );
    setContainedBinding(commonTime);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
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
