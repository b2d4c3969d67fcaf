/*
 * Concrete data binding that maps an inflated tree into an eleven-slot array, hands ten child
 * views to BaseContentBinding and keeps the ConstraintLayout root in mRootLayout. It has no
 * variables or observed fields, so its only state is mDirtyFlags. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class ConstraintContentBinding extends BaseContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 take the listed ids. Slot 0 is the root, which gives the size of 11 used
        // by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_fifth_text, 1);
        sViewsWithIds.put(ViewIds.content_third_image, 2);
        sViewsWithIds.put(ViewIds.content_first_view, 3);
        sViewsWithIds.put(ViewIds.content_fourth_text, 4);
        sViewsWithIds.put(ViewIds.content_second_text, 5);
        sViewsWithIds.put(ViewIds.content_first_text, 6);
        sViewsWithIds.put(ViewIds.content_first_image, 7);
        sViewsWithIds.put(ViewIds.content_second_image, 8);
        sViewsWithIds.put(ViewIds.content_third_text, 9);
        sViewsWithIds.put(ViewIds.content_second_view, 10);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // control flags
    public long mDirtyFlags = -1;

    public ConstraintContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array first, then defers to the three-argument constructor, which does
        // all the field setup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ConstraintContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the order the parent constructor takes them, not in slot order: three
        // ImageViews (slots 7, 8, 2), two plain Views (3, 10), then five TextViews (6, 5, 9, 4,
        // 1). For example, content_fifth_text sits in slot 1 and is passed last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the data-binding layout puts on the root view.
        this.mRootLayout.setTag(null);
        // Records this binding on the root view so it can be found from the view.
        setRootTag(root);
        // Sets the flag so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against the clear in executeBindings.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 and 1 count as pending; only 0 means bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts no variable id, so every call returns false.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Has no cases, so it always returns false and no change schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Binds nothing to the views and only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
