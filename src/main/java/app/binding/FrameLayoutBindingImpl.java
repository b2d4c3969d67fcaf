/*
 * Concrete binding for the frame layout. mapBindings fills a two-slot array, with the root in slot
 * 0 and the frame container in slot 1, and the constructor passes these up. A dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import publish.Ids;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // If the inflated layout lacks this id, slot 1 stays null and so does frameLayout.
        sViewsWithIds.put(Ids.frameContainer, 1);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _vars) {
        super(bindingComponent, root, 0
            , (FrameLayout) _vars[1]
            );
        this.mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) _vars[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // The initial -1 becomes 1 here and a rebind is scheduled. executeBindings then only
        // clears the flag, since nothing is bound.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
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
