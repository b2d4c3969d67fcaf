/*
 * Concrete binding for the icon-and-label layout. viewsWithIds assigns three ids to slots,
 * mapBindings() fills the array from the inflated view tree, and the array constructor casts each
 * slot into a base field. The layout declares no variables and observes no fields, so
 * executeBindings() does no view work and only clears dirtyFlags.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public class StateImageTextBindingImpl extends StateImageTextBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // mainImage maps to slot 1 and becomes icon; labelText maps to slot 2 and becomes label.
        sparseIntArray.put(ViewIds.mainImage, 1);
        sparseIntArray.put(ViewIds.labelText, 2);
        // With the root fixed at slot 0, three ids fill slots 1 to 3, which gives the count of 4
        // passed to mapBindings().
        sparseIntArray.put(ViewIds.imageStateText, 3);
    }

    public StateImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pending rebind does here; nothing is written to the
            // views.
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

    public StateImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // A fieldCount of 0 tells ViewDataBinding there are no observable local fields, which
        // matches onFieldChange() always returning false.
        super(bindingComponent, view, 0, (StateTextView) objArr[3], (ImageView) objArr[1], (TextView) objArr[2]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // setRootTag() ties this binding to the root view, after the root's own tag was cleared on
        // the line above.
        setRootTag(view);
        // invalidateAll() overwrites the -1 with 1 and calls requestRebind(). hasPendingBindings() then returns true until executeBindings() sets the
        // flags back to 0.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
