/*
 * Concrete binding for the list layout. Four view ids map to slots, mapBindings() walks the
 * inflated tree to fill a 5-slot array, and the array constructor casts the slots into the base
 * fields. The layout has no variables or observed fields, so setVariable() and onFieldChange()
 * return false. executeBindings() only clears dirtyFlags and writes nothing to the views.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.ViewIds;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public class StateTextRecyclerBindingImpl extends StateTextRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Four ids fill slots 1 to 4, which gives the array size of 5 below, with the root in slot
        // 0.
        sparseIntArray.put(ViewIds.listTitleText, 1);
        sparseIntArray.put(ViewIds.listStateText, 2);
        sparseIntArray.put(ViewIds.recyclerView, 3);
        sparseIntArray.put(ViewIds.listIcon, 4);
    }

    public StateTextRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public StateTextRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Traced: stateText comes from slot 2 (listStateText), titleText from slot 1
        // (listTitleText), icon from slot 4 (listIcon) and recyclerView from slot 3.
        super(bindingComponent, view, 0, (StateTextView) objArr[2], (TextView) objArr[1], (ImageView) objArr[4], (RecyclerView) objArr[3]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // The root's tag is cleared, and setRootTag() then records this binding on the root view.
        constraintLayout.setTag(null);
        setRootTag(view);
        // invalidateAll() sets dirtyFlags to 1, replacing the -1 above, and then calls requestRebind().
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false means no variable is bound here, whatever id is given.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
