/*
 * Concrete BaseItemBinding for item_info with no variables or observable fields. mapBindings fills
 * six slots, and the constructor passes them to the superclass in its parameter order. dirtyFlags
 * records whether a rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.primary.ViewIds;

public class ItemInfoBinding extends BaseItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 reads as pending until the constructor's invalidateAll stores 1.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(ViewIds.infoTitle, 1);
        sViewsWithIds.put(ViewIds.infoIconTwo, 2);
        sViewsWithIds.put(ViewIds.infoIconOne, 3);
        sViewsWithIds.put(ViewIds.infoIconThree, 4);
        sViewsWithIds.put(ViewIds.infoSubtitle, 5);
    }

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot numbers differ from parameter order: iconOne takes slot 3, iconTwo slot 2,
        // iconThree slot 4, container slot 0 (the root), titleText slot 1 and subtitleText slot 5.
        // Changing an ID's slot in the static block needs the matching index changed here.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
           (ImageView) bindings[2], (ImageView) bindings[4],
           (LinearLayout) bindings[0], (TextView) bindings[1],
           (TextView) bindings[5]);
        this.container.setTag(null);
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
