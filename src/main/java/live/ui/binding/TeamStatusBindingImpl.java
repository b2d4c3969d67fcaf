/*
 * Concrete binding for the team status layout; with no variables or observed fields, it only
 * resolves views and tracks whether a rebind is pending. The static block gives each child id a
 * slot, the two-argument constructor lets mapBindings fill an eleven-slot array from the root, and
 * the array constructor casts each slot to the parent's field. All reads and writes of mDirtyFlags
 * lock on the instance.
 */
package live.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import feature.live.config.ResourceIds;

public class TeamStatusBindingImpl extends TeamStatusBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();

        // The ten children take slots 1 to 10 because slot 0 holds the root, which gives the
        // eleven slots requested from mapBindings.
        viewsWithIds.put(ResourceIds.contentLayout, 1);
        viewsWithIds.put(ResourceIds.leftIcon, 2);
        viewsWithIds.put(ResourceIds.frameContainer, 3);
        viewsWithIds.put(ResourceIds.innerLayout, 4);
        viewsWithIds.put(ResourceIds.stateIcon, 5);
        viewsWithIds.put(ResourceIds.rightIcon, 6);
        viewsWithIds.put(ResourceIds.bottomLayout, 7);
        viewsWithIds.put(ResourceIds.leadingIcon, 8);
        viewsWithIds.put(ResourceIds.titleText, 9);
        viewsWithIds.put(ResourceIds.subtitleText, 10);

        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    public TeamStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public TeamStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Casts must follow the slot table: leadingIcon was mapped to 8, so objs[8] is cast to
        // ImageView and passed second, right after the root in objs[0].
        super(bindingComponent, root, 0, (ConstraintLayout) objs[0], (ImageView) objs[8],
            (TextView) objs[9], (ImageView) objs[5], (ImageView) objs[2], (ImageView) objs[6],
            (ConstraintLayout) objs[4], (ConstraintLayout) objs[1], (ConstraintLayout) objs[7],
            (FrameLayout) objs[3], (TextView) objs[10]);
        mDirtyFlags = -1L;
        // Clears the tag on the root view before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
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
