/*
 * Binds a layout with a FrameLayout root and three images, passing them to the image base as
 * start, middle and end icons. Slot numbers and the base parameter order differ, so the
 * constructor maps them by index. A lock-guarded dirty flag is set on construction and cleared by
 * executeBindings; nothing else changes it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import member.privileges.IdRes;

public class ItemFrameBinding extends ItemImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Child ids take slots 1 to 3 in the array from mapBindings; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final FrameLayout root;
    /**
     * -1 is nonzero, so a rebind is reported pending before invalidateAll runs.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.iv_start, 1);
        viewsWithIds.put(IdRes.iv_end, 2);
        viewsWithIds.put(IdRes.iv_badge, 3);
    }

    public ItemFrameBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // The array has 4 slots: the root plus the three ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, includes, viewsWithIds));
    }

    public ItemFrameBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // Slot 1 (iv_start) becomes startIcon, slot 3 (iv_badge) becomes middleIcon, and slot 2
        // (iv_end) becomes endIcon, following the base parameter order.
        super(bindings, root, 0, (ImageView) bindingRets[1], (ImageView) bindingRets[3], (ImageView) bindingRets[2]);
        // The mapped root must be a FrameLayout for this cast.
        this.root = (FrameLayout) bindingRets[0];
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit that executeBindings clears.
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
            // With no bound expressions, the rebind just clears the flag under the lock.
            this.dirtyFlags = 0;
        }
    }

}
