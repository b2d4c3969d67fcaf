/*
 * Concrete StateTextBinding for a layout with a ConstraintLayout root. mapBindings fills four
 * slots: the root at 0 and the spacer, label and state text at 1 to 3. The constructor passes
 * these to the superclass in its own parameter order and keeps the root as rootLayout. With
 * nothing bound, the dirty flag only tracks whether executeBindings has run since the last
 * invalidateAll.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class StateTextConstraintBinding extends StateTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.stateTextSpacer, 1);
        sViewsWithIds.put(ViewIds.stateTextLabel, 2);
        sViewsWithIds.put(ViewIds.stateTextView, 3);
    }
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StateTextConstraintBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 is one more than the highest slot in sViewsWithIds, leaving slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public StateTextConstraintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here: 3 becomes stateText, 1 becomes spacer and 2 becomes labelText,
        // matching the superclass parameters rather than slot order.
        super(bindingComponent, root, 0
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[3]
            , (android.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll(); // initial rebind
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // No variables or observable fields are bound in this layout.
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id, telling the caller the variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
