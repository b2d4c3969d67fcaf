/*
 * Builds the card message binding: mapBindings fills seven slots, and the second constructor wraps
 * the avatar and card views in their own bindings when those views exist. The common-time layout
 * is the only included child. The dirty flag and the child move together: invalidateAll() sets the
 * flag and invalidates the child, hasPendingBindings() checks both, and executeBindings() clears
 * the flag and then runs the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public class MessageCardBindingImpl extends MessageCardBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // item_message_common_time fills slot 4 under the root; cardLayout in slot 3 is a plain
        // view and is wrapped later by MessageHeaderBinding.bind.
        includes.setIncludes(0, new String[] {"item_message_common_time"}, new int[] {4}, new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.avatarLayout, 2);
        viewsWithIds.put(ViewIds.cardLayout, 3);
        viewsWithIds.put(ViewIds.barrier, 5);
        viewsWithIds.put(ViewIds.cardSpace, 6);
    }
    public final ConstraintLayout rootLayout;

    public MessageCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    public MessageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 puts the bit set by invalidateAll() at 1 << 1 = 2. If slot 3
        // holds a view, MessageHeaderBinding.bind throws a NullPointerException when any of its
        // required children is missing.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.Space) bindings[6]
            , bindings[2] != null ? app.databinding.UserCardBinding.bind((View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[1]
            , bindings[3] != null ? app.databinding.MessageHeaderBinding.bind((View) bindings[3]) : null
            , (app.databinding.BaseTextBinding) bindings[4]
            );
        // Slot 1 is not in viewsWithIds, so clearing its tag removes the marker mapBindings used
        // to find it.
        this.contentLayout.setTag(null);
        // Registered before invalidateAll(), which invalidates this child along with the parent.
        setContainedBinding(this.commonTimeBinding);
        // Slot 0 is the root, so the layout's root must be a ConstraintLayout for this cast to
        // succeed.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // Pending work in the child keeps the parent pending even when its own flag is 0.
        if (commonTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        // The child is invalidated before the rebind request, so both are dirty for the next pass.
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
