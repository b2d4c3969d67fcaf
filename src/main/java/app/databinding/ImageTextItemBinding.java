/*
 * Concrete SimpleItemBinding for a layout with a ConstraintLayout root, one ImageView and one
 * TextView, and no variables or observable fields to bind. mapBindings fills a three-slot array,
 * and the constructor hands the image and text to the superclass and keeps the root. dirtyFlags
 * tracks whether a rebind is still due between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.primary.ViewIds;

public class ImageTextItemBinding extends SimpleItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings: slot 0 is the untagged root, 1 is itemImage and 2 is itemText,
     * matching the count of 3 passed in the first constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as set until the constructor's invalidateAll() stores 1.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(ViewIds.itemImage, 1);
        sViewsWithIds.put(ViewIds.itemText, 2);
    }

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings matched on; setRootTag then links this binding to root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
