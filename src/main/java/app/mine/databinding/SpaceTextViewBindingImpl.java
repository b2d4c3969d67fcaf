/*
 * Concrete binding for the space-and-text layout. mapBindings() walks the inflated tree and fills
 * an array indexed by viewsWithIds, and the second constructor casts those slots into the base
 * fields. The layout has no variables or observed fields, so setVariable() and onFieldChange()
 * always return false. executeBindings() only resets the dirty flag that invalidateAll() raises.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public class SpaceTextViewBindingImpl extends SpaceTextViewBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // These numbers are the array indexes read in the constructor below: 1 is the title
        // TextView, 2 is the StateTextView and 3 is the Space, with slot 0 left for the root.
        sparseIntArray.put(ViewIds.spaceTitleText, 1);
        sparseIntArray.put(ViewIds.spaceStateText, 2);
        sparseIntArray.put(ViewIds.space, 3);
    }

    public SpaceTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The size 4 is one more than the highest slot, 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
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

    public SpaceTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Arguments follow the base constructor's order rather than slot order, so the Space comes
        // from slot 3 ahead of slots 1 and 2.
        super(bindingComponent, view, 0, (Space) objArr[3], (TextView) objArr[1], (StateTextView) objArr[2]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // setRootTag() records this binding on the root view so it can be found from that view
        // later.
        setRootTag(view);
        invalidateAll();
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
