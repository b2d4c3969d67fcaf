/*
 * Concrete data binding for the live_member_card_relation_gift_item layout. A static table places
 * three view ids into array slots 1 to 3 for mapBindings, leaving slot 0 for the root. The
 * constructor passes the mapped views to StateTextBinding2, keeps the root ConstraintLayout, then
 * marks itself dirty and requests a rebind.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the live_member_card_relation_gift_item layout. It has no variables, so a rebind only clears the dirty flag.
 */
public class StateTextContentBinding extends StateTextBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
                sViewsWithIds = new SparseIntArray();
        // The view with res.DialogViewIds.avatar lands in slot 1, which the constructor passes on
        // as backgroundImage.
        sViewsWithIds.put(res.DialogViewIds.avatar, 1);
        sViewsWithIds.put(res.DialogViewIds.stateIcon, 2);
        sViewsWithIds.put(res.DialogViewIds.stateLabel, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // runtime
    public long mDirtyFlags = -1L;
    public StateTextContentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at index 0 plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public StateTextContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 must hold ImageViews and slot 3 a StateTextView, matching the superclass
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[3]
        );
        // Slot 0 is the root layout; its tag is cleared and the binding is recorded on root via
        // setRootTag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind as the last step of construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 1 from invalidateAll both count as pending, since only zero
            // means clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind on a field change.
        return false;
    }
}
