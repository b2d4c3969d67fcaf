/*
 * Concrete binding for the info layout. mapBindings puts six id-tagged views in slots 1 to 6 with
 * the root in slot 0, and the constructor hands them to the base class by slot. No variables or
 * expressions exist, so only a dirty flag ever changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import publish.Ids;

public class InfoBindingImpl extends InfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table, not field order: containerBottom is slot 1 and infoTitleText is
        // slot 6, so mapBindings needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.containerBottom, 1);
        sViewsWithIds.put(Ids.iconLeft, 2);
        sViewsWithIds.put(Ids.descriptionText, 3);
        sViewsWithIds.put(Ids.iconRight, 4);
        sViewsWithIds.put(Ids.containerTop, 5);
        sViewsWithIds.put(Ids.infoTitleText, 6);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public InfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public InfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _vars) {
        // containerBottom, from slot 1, is the fourth argument, and titleText comes from slot 6.
        // Swapping slots here would hand the wrong views to the fields or fail a cast.
        super(bindingComponent, root, 0
            , (ImageView) _vars[2]
            , (ImageView) _vars[4]
            , (LinearLayout) _vars[5]
            , (LinearLayout) _vars[1]
            , (TextView) _vars[6]
            , (TextView) _vars[3]
            );
        this.mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) _vars[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules executeBindings, which only clears it.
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
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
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
