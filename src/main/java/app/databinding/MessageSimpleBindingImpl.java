/*
 * Builds the simple message binding from a four-slot array that mapBindings fills using three
 * listed ids plus the root. With no includes, variables or observed fields, state is one dirty
 * flag: invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class MessageSimpleBindingImpl extends MessageSimpleBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The id named contentLayout fills slot 1, which the constructor stores in the container
        // field, while the base contentLayout field takes the root from slot 0; contentText fills
        // slot 3 and becomes titleText.
        viewsWithIds.put(ViewIds.contentLayout, 1);
        viewsWithIds.put(ViewIds.icon, 2);
        viewsWithIds.put(ViewIds.contentText, 3);
    }

    public MessageSimpleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public MessageSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: icon slot 2, container slot 1,
        // contentLayout slot 0, titleText slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared before setRootTag(root) stores this binding on it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() or invalidateAll() first runs.
     */
    public long dirtyFlags = -1L;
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
            // With a local field count of 0, the bit set here is 1 << 0 = 1.
            dirtyFlags = 1;
        }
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
