/*
 * Concrete binding for the fields of MessageProfileBinding, built from an 11-slot view map. The
 * map includes two layouts, item_message_common_time and item_message_medal, plus two views that
 * are wrapped as nested view bindings. executeBindings, hasPendingBindings and invalidateAll first
 * handle this binding's dirtyFlags and then forward to both included bindings, commonTime before
 * medal. There are no variables, so setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public class MessageCardExtBinding extends MessageProfileBinding {
  @Nullable
  public static final IncludedLayouts includes;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Root slot 0 includes the time layout at slot 4 and the medal layout at slot 5.
    includes = new IncludedLayouts(11);
    includes.setIncludes(0, 
            new String[] {"item_message_common_time", "item_message_medal"},
            new int[] {4, 5},
            new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME, LayoutIds.ITEM_MESSAGE_MEDAL});
    // Slot 1 is absent from this table, so it is not located by ID; its tag is cleared in the
    // constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.user_card, 2);
    viewsWithIds.put(ViewIds.message_badge, 3);
    viewsWithIds.put(ViewIds.barrier, 6);
    viewsWithIds.put(ViewIds.spacer, 7);
    viewsWithIds.put(ViewIds.message_image, 8);
    viewsWithIds.put(ViewIds.content_container, 9);
    viewsWithIds.put(ViewIds.body_text, 10);
  }
  @NonNull
  public final ConstraintLayout root;

  public long dirtyFlags = -1L;

  public MessageCardExtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
    executeBindingsOn(commonTime);
    executeBindingsOn(medal);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    // Checks the included bindings in order and stops at the first one with pending work.
    if (commonTime.hasPendingBindings()) {
        return true;
    }
    if (medal.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Two local fields are passed to super, so invalidate-all is 1 << 2 = 4.
        dirtyFlags = 4L;
    }
    commonTime.invalidateAll();
    medal.invalidateAll();
    requestRebind();
  }

  public MessageCardExtBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. Slot 1 becomes layout, slot
    // 9 (content_container) becomes container and slot 10 (body_text) becomes text. Slots 2 and 3
    // are wrapped with UserCardBinding.bind and ItemMessageBadgeBinding.bind, or become null when
    // absent.
    super(bindingComponent, root, 2
        , (Barrier) bindings[6]
        , (Space) bindings[7]
        , (ImageView) bindings[8]
        , bindings[2] != null ? UserCardBinding.bind((View) bindings[2]) : null
        , (LinearLayout) bindings[1]
        , (ItemMessageMedalBinding) bindings[5]
        , (LinearLayout) bindings[9]
        , bindings[3] != null ? ItemMessageBadgeBinding.bind((View) bindings[3]) : null
        , (BaseTextBinding) bindings[4]
        , (StateTextView) bindings[10]
        );
    // Clears the tag on the layout view, as is done for the root below.
    this.layout.setTag(null);
    setContainedBinding(medal);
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
