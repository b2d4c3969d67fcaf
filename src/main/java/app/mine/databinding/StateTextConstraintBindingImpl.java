/*
 * Concrete binding for the constraint layout with a state text. Seven view ids map to slots 1 to
 * 7, and mapBindings() fills an 8-slot array with the root in slot 0. The array constructor then
 * casts the slots into the base fields. There are no variables or observed fields, so
 * setVariable() and onFieldChange() return false and executeBindings() only resets dirtyFlags.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public class StateTextConstraintBindingImpl extends StateTextConstraintBinding2 {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot 1 is constraintRoot, which becomes the StateConstraintLayout field; it is separate
        // from the ConstraintLayout root in slot 0.
        sparseIntArray.put(ViewIds.constraintRoot, 1);
        sparseIntArray.put(ViewIds.titleText, 2);
        sparseIntArray.put(ViewIds.buttonRow, 3);
        sparseIntArray.put(ViewIds.secondText, 4);
        sparseIntArray.put(ViewIds.labelText, 5);
        sparseIntArray.put(ViewIds.constraintStateText, 6);
        sparseIntArray.put(ViewIds.iconImage, 7);
    }

    public StateTextConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 8 is the highest slot, 7, plus one for slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view values are written.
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

    public StateTextConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Traced: stateText is slot 6, icon is slot 7, buttonRow is slot 3 and constraintRoot is
        // slot 1, while firstText, secondText and thirdText come from slots 5, 4 and 2, which hold
        // labelText, secondText and titleText.
        super(bindingComponent, view, 0, (StateTextView) objArr[6], (ImageView) objArr[7], (LinearLayout) objArr[3], (StateConstraintLayout) objArr[1], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[2]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // This sets dirtyFlags to 1, replacing the -1 above, and then calls requestRebind().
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
