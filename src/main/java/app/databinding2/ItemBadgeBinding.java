/*
 * Binds a layout's root plus an icon and a text view, handing the two children to the simple-item
 * base as icon and label. A dirty flag under the instance lock is set on construction and by
 * invalidateAll, and cleared by executeBindings. No variables or observed fields change anything
 * in between.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class ItemBadgeBinding extends ItemSimpleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout root;
    /**
     * The initial value of -1 is nonzero, so a pending rebind is reported from the start.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.iv_simple_icon, 1);
        viewsWithIds.put(IdRes.tv_detail, 2);
    }

    public ItemBadgeBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // The array has 3 slots: the root and the two registered ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, includes, viewsWithIds));
    }

    public ItemBadgeBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // Slot 1 (iv_simple_icon) becomes icon and slot 2 (tv_detail) becomes label; a wrong index
        // here would bind a different view or fail the cast.
        super(bindings, root, 0, (ImageView) bindingRets[1], (TextView) bindingRets[2]);
        this.root = (ConstraintLayout) bindingRets[0];
        this.root.setTag(null);
        // This root is the constructor parameter, not the ConstraintLayout field.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; any nonzero value counts as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No variables or observable fields are bound in this layout.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state set by invalidateAll; there are no
            // view updates to run.
            this.dirtyFlags = 0;
        }
    }

}
