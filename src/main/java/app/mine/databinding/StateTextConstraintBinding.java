/*
 * Concrete StateTextBinding for a ConstraintLayout root holding one StateTextView. mapBindings
 * fills a two-slot array with the root in slot 0 and the view at ViewIds.state_text in slot 1.
 * There are no variables or observed fields, so a binding pass only clears mDirtyFlags after
 * invalidateAll has set it.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class StateTextConstraintBinding extends StateTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // There is one child id; with the root in slot 0, the array size is 2.
        sViewsWithIds.put(ViewIds.state_text, 1);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // control flags
    public long mDirtyFlags = -1;

    public StateTextConstraintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public StateTextConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, filled from ViewIds.state_text, becomes stateText; a view of another type there
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the data-binding tag on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids exist, so every call returns false.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, since nothing is bound to the view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
