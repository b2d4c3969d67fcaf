/*
 * Binds a layout whose outer ConstraintLayout is kept here as root2, while an inner constraint
 * layout, an icon and two texts go to the row base. The base already declares a field named root,
 * bound to the inner layout cl_row, so the outer layout needs a distinct name. A lock-guarded
 * dirty flag is set on construction and cleared by executeBindings.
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

public class ItemPanelBinding extends ItemRowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Child ids take slots 1 to 4; slot 0 is the outer root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Holds slot 0, the outer layout; the inherited root holds slot 1 instead.
     */
    @NonNull
    public final ConstraintLayout root2;
    /**
     * Initial -1 means pending until executeBindings first clears it.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.cl_row, 1);
        viewsWithIds.put(IdRes.iv_row_icon, 2);
        viewsWithIds.put(IdRes.tv_row_subtitle, 3);
        viewsWithIds.put(IdRes.tv_label, 4);
    }

    public ItemPanelBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // 5 slots: the root and four registered ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, includes, viewsWithIds));
    }

    public ItemPanelBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // Slot 2 becomes icon, slot 1 (cl_row) becomes the base's root, slot 4 (tv_label) becomes
        // title, and slot 3 (tv_row_subtitle) becomes subtitle, following the base parameter
        // order.
        super(bindings, root, 0, (ImageView) bindingRets[2], (ConstraintLayout) bindingRets[1]
                , (TextView) bindingRets[4], (TextView) bindingRets[3]);
        this.root2 = (ConstraintLayout) bindingRets[0];
        this.root2.setTag(null);
        // Here root is the constructor parameter, neither root2 nor the inherited field.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind pending under the lock shared with hasPendingBindings and
            // executeBindings.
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
            // Only the flag is cleared; there is nothing to write to the views.
            this.dirtyFlags = 0;
        }
    }

}
