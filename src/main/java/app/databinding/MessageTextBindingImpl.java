/*
 * Builds the text message binding from five slots: the root, one included common-time layout and
 * three views listed by id. The constructor registers the included binding as a child before
 * invalidateAll(), which sets this binding's flag, invalidates the child and requests a rebind.
 * hasPendingBindings() reports pending work from either level, and executeBindings() clears the
 * flag and then runs the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public class MessageTextBindingImpl extends MessageTextBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // The common-time include fills slot 1, directly under the root.
        includes.setIncludes(0, new String[] {"item_message_common_time"}, new int[] {1}, new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        viewsWithIds = new SparseIntArray();
        // Every non-root, non-include slot is listed by id, so no child view relies on a binding
        // tag.
        viewsWithIds.put(ViewIds.barrier, 2);
        viewsWithIds.put(ViewIds.contentLayout, 3);
        viewsWithIds.put(ViewIds.contentText, 4);
    }
    public final ConstraintLayout rootLayout;

    public MessageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public MessageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 puts the bit set by invalidateAll() at 1 << 1 = 2; slot 4,
        // listed under the contentText id, becomes statusText.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (app.databinding.BaseTextBinding) bindings[1]
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[4]
            );
        // The child must be registered before invalidateAll() runs at the end of this constructor.
        setContainedBinding(this.commonTimeBinding);
        // Slot 0 is the root, so the layout's root must be a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts as -1 with every bit set, until invalidateAll() replaces it with 2.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The child runs after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.commonTimeBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (commonTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The child is invalidated before the rebind request, so both are dirty for the next
            // pass.
            dirtyFlags = 2;
        }
        commonTimeBinding.invalidateAll();
        requestRebind();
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
