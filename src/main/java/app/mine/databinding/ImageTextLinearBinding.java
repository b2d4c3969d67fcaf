/*
 * Concrete ImageTextBinding whose root is the LinearLayout itself. mapBindings fills a three-slot
 * array with the root in slot 0, the view at avatar_image in slot 1 and the view at main_text in
 * slot 2. There are no variables or observed fields, so binding only moves mDirtyFlags between set
 * and cleared.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class ImageTextLinearBinding extends ImageTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only two ids are mapped, because the root takes slot 0 without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.avatar_image, 1);
        sViewsWithIds.put(ViewIds.main_text, 2);
    }

    // control flags
    public long mDirtyFlags = -1;

    public ImageTextLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ImageTextLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes mainLayout, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the data-binding tag on the root, reached here through mainLayout.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind so the first pass runs.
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
            // Any non-zero value, including the initial -1, means bindings are pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id falls to the default case, so the result is always false.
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
        // Clears the flag without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
