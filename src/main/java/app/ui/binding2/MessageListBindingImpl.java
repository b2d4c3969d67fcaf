/*
 * Fills MessageListBinding from an inflated view. A static table maps seven view ids to slots 1 to
 * 7, mapBindings collects those views plus the root in slot 0 into an eight-slot array, and the
 * constructor casts each slot into its field. With no layout variables, the binding state is one
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding2;

import app.res.primary.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MessageListBindingImpl extends MessageListBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers have to match the casts below, e.g. ViewIds.recyclerView is slot 5 and
        // bindings[5] is cast to the recycler view type; a mismatch throws ClassCastException
        // during construction.
        sViewsWithIds.put(ViewIds.contentLayout, 1);
        sViewsWithIds.put(ViewIds.imageView, 2);
        sViewsWithIds.put(ViewIds.titleText, 3);
        sViewsWithIds.put(ViewIds.refreshLayout, 4);
        sViewsWithIds.put(ViewIds.recyclerView, 5);
        sViewsWithIds.put(ViewIds.emptyView, 6);
        sViewsWithIds.put(ViewIds.loadingView, 7);
    }

    public MessageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: the root plus seven ids. Mapping another view needs a new slot and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public MessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.cynovo.jalralio.feature.message.base.view.EmptyView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[7]
            , (com.obrovan.core.uikit.view.recycleview.UiKitExposeRecyclerView) bindings[5]
            , (com.obrovan.core.uikit.view.UiKitRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        rootLayout.setTag(null);
        // initialize
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1, so a new binding reports
     * pending bindings until executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
