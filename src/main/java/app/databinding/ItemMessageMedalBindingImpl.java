/*
 * Builds the medal item binding from an inflated view tree and tracks with one dirty flag whether
 * it needs a rebind. The two-argument constructor asks mapBindings for a five-slot array, and the
 * three-argument constructor casts those slots into the base fields. It then calls
 * invalidateAll(), which marks the binding dirty and requests a rebind. No variables are declared
 * and no fields are observed, so executeBindings() only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class ItemMessageMedalBindingImpl extends ItemMessageMedalBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // the constructor stores as contentLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.medalIcon, 1);
        viewsWithIds.put(ViewIds.medalBottomLayout, 2);
        viewsWithIds.put(ViewIds.medalStatusIcon, 3);
        viewsWithIds.put(ViewIds.medalTitleText, 4);
    }

    public ItemMessageMedalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public ItemMessageMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must agree with viewsWithIds: icon 1, bottomLayout 2, statusIcon 3,
        // titleText 4, and the root at 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.contentLayout.setTag(null);
        // setRootTag(root) records this binding on the root view so it can be found again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll() call replaces it with 1.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The single bit set here is 1 because the local field count passed to super is 0 (1 << 0
        // = 1), which makes hasPendingBindings() true until executeBindings() runs.
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
