/*
 * Concrete binding for the placeholder-recycler layout with no variables and no observed fields,
 * so its binding pass only clears the dirty flags. The constructor maps the root into a five-slot
 * array, casts each slot to its view type for the superclass, records this binding on the root and
 * marks itself dirty. hasPendingBindings() reads the same flags under the same lock.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView;

public class PlaceholderRecyclerBindingImpl extends PlaceholderRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first, so hasPendingBindings() reports pending work until executeBindings() or invalidateAll() changes the value.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 0 is the root ConstraintLayout, which has no entry here; indexes 1 to 4 are found
        // by id.
        sparseIntArray.put(ViewIds.refresh_layout, 1);
        sparseIntArray.put(ViewIds.recycler_view, 2);
        sparseIntArray.put(ViewIds.placeholder_view, 3);
        sparseIntArray.put(ViewIds.loading_view, 4);
    }

    public PlaceholderRecyclerBindingImpl(DataBindingComponent component, View root) {
        // 5 is the array length, one slot for each view index 0 to 4.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work, after which hasPendingBindings() returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is written.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields, no field change ever asks for a rebind.
        return false;
    }

    public PlaceholderRecyclerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // bindings[3] is passed before bindings[1] to follow the superclass parameter order,
        // placeholder first and refresh layout second.
        super(component, root, 0, (ConstraintLayout)bindings[0], (UiKitPlaceholderView)bindings[3], (UiKitRefreshLayout)bindings[1], (UiKitPreLoadRecyclerView)bindings[2], (UiKitLoadingView)bindings[4]);
        // Clears the root layout's tag; setRootTag(root) then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with the value 1, then calls requestRebind().
        invalidateAll();
    }
}
