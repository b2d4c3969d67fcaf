/*
 * Binds a layout's root and three child views. The views are mapped once into an array, cast, and
 * passed to the header base as icon, title and subtitle. A dirty flag guarded by the instance lock
 * tracks pending rebinds: the constructor marks it dirty and requests a rebind, and
 * executeBindings only clears it.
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

public class ItemAvatarBinding extends ItemHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout root;
    /**
     * Starts at -1 with all bits set, so hasPendingBindings is already true before the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.iv_header_icon, 1);
        viewsWithIds.put(IdRes.tv_header_title, 2);
        viewsWithIds.put(IdRes.tv_header_subtitle, 3);
    }

    public ItemAvatarBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // The array length is 4: the root slot plus the three ids registered above.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, includes, viewsWithIds));
    }

    public ItemAvatarBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // Slot 1 becomes icon, slot 2 title and slot 3 subtitle, in the base constructor's
        // parameter order; 0 local fields agrees with onFieldChange ignoring all changes.
        super(bindings, root, 0, (ImageView) bindingRets[1], (TextView) bindingRets[2], (TextView) bindingRets[3]);
        this.root = (ConstraintLayout) bindingRets[0];
        this.root.setTag(null);
        // The unqualified root is the constructor parameter, which shadows the field; the binding
        // is registered on that view.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full rebind pending under the same lock that hasPendingBindings and
            // executeBindings take.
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
            // There is no view work, so a rebind only resets the flag, and hasPendingBindings then
            // returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
