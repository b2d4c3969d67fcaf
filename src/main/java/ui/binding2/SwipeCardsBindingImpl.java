/*
 * Concrete binding for the swipe-card layout with no variables and no observed fields. The
 * constructor maps the root into a six-slot array and passes slots 1 to 5 to the superclass,
 * wrapping the two include roots in their own bindings. It keeps slot 0 as rootLayout and then
 * marks itself dirty. executeBindings() only clears the flags that hasPendingBindings() reads.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvinix.jalralio.feature.home.recommend.view.SwipeCardsView;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

import app.res.primary.ViewIds;

public class SwipeCardsBindingImpl extends SwipeCardsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root ConstraintLayout; only this subclass holds it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * -1L sets every bit, so hasPendingBindings() is true until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 has no entry here; slots 1 to 5 are located by these ids.
        sparseIntArray.put(ViewIds.swipe_header, 1);
        sparseIntArray.put(ViewIds.edit_input, 2);
        sparseIntArray.put(ViewIds.swipe_cards, 3);
        sparseIntArray.put(ViewIds.swipe_placeholder, 4);
        sparseIntArray.put(ViewIds.swipe_loading, 5);
    }

    public SwipeCardsBindingImpl(DataBindingComponent component, View root) {
        // 6 is the array length, one slot for each index 0 to 5.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No values are applied; clearing the flags is the whole binding pass.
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
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields, no change ever asks for a rebind.
        return false;
    }

    public SwipeCardsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 is wrapped by StateActionBinding.bind and slot 2 by EditInputBinding.bind, each
        // only when non-null; slots 4 and 5 come first to match the superclass parameter order.
        super(component, root, 0, (UiKitPlaceholderView)bindings[4], (UiKitLoadingView)bindings[5], bindings[1] != null ? StateActionBinding.bind((View)bindings[1]) : null, (SwipeCardsView)bindings[3], bindings[2] != null ? EditInputBinding.bind((View)bindings[2]) : null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root layout's tag; setRootTag(root) then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and then calls requestRebind(), so hasPendingBindings() stays true until executeBindings() runs.
        invalidateAll();
    }
}
