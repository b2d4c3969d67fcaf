/*
 * Binds a layout's root and five children for the title base: a state-aware title text, an icon, a
 * badge image and two text views. The constructor reads the mapping array by index in the base's
 * parameter order, which differs from slot order. A dirty flag under the instance lock is set at
 * construction and by invalidateAll, and cleared by executeBindings.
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

import com.obrovan.core.uikit.view.stateview.StateTextView;

import member.privileges.IdRes;

public class ItemProfileBinding extends ItemTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 5 go to the child ids; slot 0 is kept for the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout root;
    /**
     * Starts nonzero (-1), so a rebind counts as pending from the start.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.iv_start, 1);
        viewsWithIds.put(IdRes.iv_badge, 2);
        viewsWithIds.put(IdRes.tv_secondary, 3);
        viewsWithIds.put(IdRes.tv_tertiary, 4);
        viewsWithIds.put(IdRes.stv_title, 5);
    }

    public ItemProfileBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // The array has 6 slots: the root plus five ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includes, viewsWithIds));
    }

    public ItemProfileBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // Slot 5 (stv_title) becomes titleText, slot 1 icon, slot 2 badge, slot 3 secondaryText,
        // and slot 4 tertiaryText. Only the title is read out of slot order, because the base
        // takes it first.
        super(bindings, root, 0, (StateTextView) bindingRets[5], (ImageView) bindingRets[1]
                , (ImageView) bindingRets[2], (TextView) bindingRets[3], (TextView) bindingRets[4]);
        // The outer view must be a ConstraintLayout for this cast.
        this.root = (ConstraintLayout) bindingRets[0];
        this.root.setTag(null);
        // Uses the constructor's root parameter, which shadows the field of the same name.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; hasPendingBindings tests for any nonzero value.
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
            // Resets the flag; no bound values exist to apply.
            this.dirtyFlags = 0;
        }
    }

}
