/*
 * Concrete binding for the simple frame layout with a ConstraintLayout root and three images. The
 * constructor maps the tree into four slots, gives slots 1 to 3 to SimpleFrameBinding and keeps
 * slot 0 as rootConstraint. It then forces an initial rebind. mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThreeImageFrameBinding extends SimpleFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(res.MomentFragmentIds.imageOne, 1);
        sViewsWithIds.put(res.MomentFragmentIds.imageTwo, 2);
        sViewsWithIds.put(res.MomentFragmentIds.imageThree, 3);
    }

    @NonNull
    public final ConstraintLayout rootConstraint;
    public long mDirtyFlags = -1L;

    public ThreeImageFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three image ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ThreeImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (imageOne) goes to the inherited rootLayout field, slot 2 (imageTwo) to
        // firstImage and slot 3 (imageThree) to secondImage.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Slot 0 is the root, cast to ConstraintLayout; a different root type throws
        // ClassCastException.
        this.rootConstraint = (ConstraintLayout) bindings[0];
        this.rootConstraint.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
}
