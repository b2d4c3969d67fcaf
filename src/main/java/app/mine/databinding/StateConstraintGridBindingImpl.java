/*
 * Concrete binding for the grid layout. The static table maps eleven view ids to array slots 1 to
 * 11, mapBindings() fills a 12-slot array from the inflated tree, and the array constructor casts
 * each slot into a base class field. There are no variables or observed fields, so
 * executeBindings() only clears the dirty flag set during construction.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public class StateConstraintGridBindingImpl extends StateConstraintGridBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The slots are not in field order, and the constructor below reads them out of order, so
        // any change here must be mirrored there; for example, slot 6 (gridLayout) feeds the field
        // layout, and slot 2 (titleText) feeds textFour.
        sparseIntArray.put(ViewIds.secondImage, 1);
        sparseIntArray.put(ViewIds.titleText, 2);
        sparseIntArray.put(ViewIds.fifthImage, 3);
        sparseIntArray.put(ViewIds.fourthImage, 4);
        sparseIntArray.put(ViewIds.gridFirstText, 5);
        sparseIntArray.put(ViewIds.gridLayout, 6);
        sparseIntArray.put(ViewIds.gridFifthText, 7);
        sparseIntArray.put(ViewIds.gridThirdText, 8);
        sparseIntArray.put(ViewIds.mainImage, 9);
        sparseIntArray.put(ViewIds.gridStateText, 10);
        sparseIntArray.put(ViewIds.iconImage, 11);
    }

    public StateConstraintGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 12 is the highest slot, 11, plus one for the root in slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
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

    public StateConstraintGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Tracing the casts: btnConfirm gets slot 10, imageOne to imageFive get slots 9, 1, 11, 4
        // and 3, and textOne to textFour get slots 5, 8, 7 and 2.
        super(bindingComponent, view, 0, (StateTextView) objArr[10], (ImageView) objArr[9], (ImageView) objArr[1], (ImageView) objArr[11], (ImageView) objArr[4], (ImageView) objArr[3], (StateConstraintLayout) objArr[6], (TextView) objArr[5], (TextView) objArr[8], (TextView) objArr[7], (TextView) objArr[2]);
        // The -1 is replaced by 1 right away in invalidateAll() below, so a pending rebind is
        // reported until the first executeBindings() clears it.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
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
