/*
 * Binds a layout whose root is a state-aware constraint layout and passes five mapped children to
 * the info base. The children are a headline, an icon, a subtitle, a detail text and a divider.
 * Slot order in the mapping array differs from the base constructor's parameter order, so the
 * constructor reorders them explicitly. A lock-guarded dirty flag is set at construction and
 * cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import member.privileges.IdRes;

public class ItemCardBinding extends ItemInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final StateConstraintLayout root;
    /**
     * -1 has every bit set, so the binding reports pending work until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.iv_icon, 1);
        viewsWithIds.put(IdRes.divider, 2);
        viewsWithIds.put(IdRes.tv_detail, 3);
        viewsWithIds.put(IdRes.tv_subtitle, 4);
        viewsWithIds.put(IdRes.stv_headline, 5);
    }

    public ItemCardBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // The array has 6 slots: the root plus five ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includes, viewsWithIds));
    }

    public ItemCardBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // The array is read out of slot order to fit the base parameters: slot 5 (stv_headline)
        // becomes headline, 1 icon, 4 subtitle, 3 detail, 2 divider. Changing a registered slot
        // means changing the matching index here.
        super(bindings, root, 0, (StateTextView) bindingRets[5], (ImageView) bindingRets[1]
                , (TextView) bindingRets[4], (TextView) bindingRets[3], (View) bindingRets[2]);
        // The root must be a StateConstraintLayout or the cast throws.
        this.root = (StateConstraintLayout) bindingRets[0];
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks all bindings dirty, then asks the library to schedule a rebind outside the
            // lock.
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
            // Only the flag is reset; nothing is written to the views.
            this.dirtyFlags = 0;
        }
    }

}
