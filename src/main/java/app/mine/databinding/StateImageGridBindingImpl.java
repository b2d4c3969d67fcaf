/*
 * Concrete binding for the image grid. Ten view ids map to slots 1 to 10, and mapBindings() fills
 * an 11-slot array with the root in slot 0. The array constructor then casts the slots into the
 * base fields. With no variables or observed fields, the only state is dirtyFlags, which
 * invalidateAll() raises and executeBindings() clears.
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

public class StateImageGridBindingImpl extends StateImageGridBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot 1 holds secondImage but feeds imageTwo, while mainImage in slot 3 feeds imageOne;
        // the constructor's casts decide which field each slot reaches.
        sparseIntArray.put(ViewIds.secondImage, 1);
        sparseIntArray.put(ViewIds.titleText, 2);
        sparseIntArray.put(ViewIds.mainImage, 3);
        sparseIntArray.put(ViewIds.gridThirdText, 4);
        sparseIntArray.put(ViewIds.gridSecondText, 5);
        sparseIntArray.put(ViewIds.fourthImage, 6);
        sparseIntArray.put(ViewIds.gridFirstText, 7);
        sparseIntArray.put(ViewIds.gridFourthText, 8);
        sparseIntArray.put(ViewIds.gridStateText, 9);
        sparseIntArray.put(ViewIds.iconImage, 10);
    }

    public StateImageGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 11 is the highest slot, 10, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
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

    public StateImageGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Traced: btnConfirm is slot 9, imageOne to imageFour are slots 3, 1, 10 and 6, and
        // textOne to textFive are slots 7, 5, 4, 8 and 2.
        super(bindingComponent, view, 0, (StateTextView) objArr[9], (ImageView) objArr[3], (ImageView) objArr[1], (ImageView) objArr[10], (ImageView) objArr[6], (TextView) objArr[7], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[8], (TextView) objArr[2]);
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
