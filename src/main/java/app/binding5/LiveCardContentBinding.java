/*
 * Concrete binding for the live card. It builds a table of view ids to array slots, and
 * mapBindings uses that table to collect the views into an array. The array is handed to
 * LiveCardBinding by slot. Binding state is one dirty flag: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveCardContentBinding extends LiveCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
                // Slots 1 through 7 come from this table; slot 0 is left for the root layout,
                // which is why mapBindings is asked for 8 slots.
                sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.DialogViewIds.liveCard, 1);
        sViewsWithIds.put(res.DialogViewIds.liveCover, 2);
        sViewsWithIds.put(res.DialogViewIds.liveTime, 3);
        sViewsWithIds.put(res.DialogViewIds.liveCount, 4);
        sViewsWithIds.put(res.DialogViewIds.liveBadge, 5);
        sViewsWithIds.put(res.DialogViewIds.liveName, 6);
        sViewsWithIds.put(res.DialogViewIds.liveTitle, 7);
    }

    // runtime
    public long mDirtyFlags = -1L;
    public LiveCardContentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an Object array of 8 entries using sViewsWithIds; the
        // second constructor then reads the entries by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LiveCardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers: slot 2 is the cover, 7 the
        // title, 1 the card, 5 the badge, 0 the content layout, 6 the name, 3 the time and 4 the
        // count.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[7], (com.obrovan.core.liveroom.ui.closedview.LiveFixedRatioCardView) bindings[1], (android.widget.ImageView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]
        );
        this.contentLayout.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be found again from
        // its view.
        setRootTag(root);
        // The constructor ends by marking the binding dirty and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist to evaluate, so executing bindings only marks the state as
            // clean.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1 or the 1 set by invalidateAll, counts as
            // pending.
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
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever calls for a rebind.
        return false;
    }
}
