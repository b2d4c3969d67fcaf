/*
 * Binds a layout's root plus two images and a text view, handing them to the stat base as icon,
 * badge and label. Slot indexes match the base parameter order directly. A lock-guarded dirty flag
 * is set on construction and by invalidateAll, and cleared by executeBindings.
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

public class ItemTagBinding extends ItemStatBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Registers slots 1 to 3 for the child ids; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout root;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.iv_start, 1);
        viewsWithIds.put(IdRes.iv_badge, 2);
        viewsWithIds.put(IdRes.tv_secondary, 3);
    }

    public ItemTagBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // The array has 4 slots: the root and three ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, includes, viewsWithIds));
    }

    public ItemTagBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // Slot 1 (iv_start) becomes icon, slot 2 (iv_badge) becomes badge, and slot 3
        // (tv_secondary) becomes label.
        super(bindings, root, 0, (ImageView) bindingRets[1], (ImageView) bindingRets[2], (TextView) bindingRets[3]);
        this.root = (ConstraintLayout) bindingRets[0];
        // Clears the root's view tag once mapBindings has consumed it.
        this.root.setTag(null);
        // root here is the constructor parameter, not the field.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the pending bit under the lock, then requests the rebind outside it.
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
            // The rebind clears the flag and touches no views.
            this.dirtyFlags = 0;
        }
    }

}
