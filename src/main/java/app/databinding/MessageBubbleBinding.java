/*
 * Concrete data binding for the fields declared by MessageGiftBinding. Its static tables tell
 * mapBindings which of nine slots each view fills, including one included item_message_common_time
 * layout. The array constructor hands those slots to the superclass fields. The included binding
 * commonTime is registered as contained, so executeBindings, hasPendingBindings and invalidateAll
 * each forward to it after handling this binding's own dirtyFlags. There are no variables, so
 * setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public class MessageBubbleBinding extends MessageGiftBinding {
  @Nullable
  public static final IncludedLayouts includes;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Slot 0, the root, includes item_message_common_time, whose binding fills slot 2 of the nine.
    includes = new IncludedLayouts(9);
    includes.setIncludes(0, 
            new String[] {"item_message_common_time"},
            new int[] {2},
            new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
    // Maps view IDs to slots; slot 0 and the included slot 2 are not listed here.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.user_card, 1);
    viewsWithIds.put(ViewIds.barrier, 3);
    viewsWithIds.put(ViewIds.spacer, 4);
    viewsWithIds.put(ViewIds.container, 5);
    viewsWithIds.put(ViewIds.layout, 6);
    viewsWithIds.put(ViewIds.content_text, 7);
    viewsWithIds.put(ViewIds.title, 8);
  }
  @NonNull
  public final ConstraintLayout root;

  public long dirtyFlags = -1L;

  public MessageBubbleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
    // The local flags are cleared first, and then the included time binding runs its pending
    // bindings at once, so one call settles both.
    executeBindingsOn(commonTime);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending for this binding too.
    if (commonTime.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One local field is passed to super, so invalidate-all uses the next bit: 1 << 1 = 2.
        dirtyFlags = 2L;
    }
    commonTime.invalidateAll();
    requestRebind();
  }

  public MessageBubbleBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to fields by ID. For example, slot 8 (title) becomes title and slot 7
    // (content_text) becomes subtitle. Slot 1 is wrapped with UserCardBinding.bind and becomes
    // null when the user_card view is absent.
    super(bindingComponent, root, 1
        , (Barrier) bindings[3]
        , (TextView) bindings[8]
        , (Space) bindings[4]
        , bindings[1] != null ? UserCardBinding.bind((View) bindings[1]) : null
        , (StateConstraintLayout) bindings[6]
        , (LinearLayout) bindings[5]
        , (BaseTextBinding) bindings[2]
        , (TextView) bindings[7]
        );
    // Marks commonTime as contained by this binding, which matches the forwarding done in the
    // three lifecycle methods.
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
