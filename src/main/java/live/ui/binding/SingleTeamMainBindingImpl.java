/*
 * Concrete binding for the single-team main layout; with no variables or observed fields, it only
 * resolves views and keeps a dirty flag. The static block maps each child view id to a slot, the
 * two-argument constructor has mapBindings fill an array by those slots, and the three-argument
 * constructor casts the slots into the parent's fields. mDirtyFlags is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings, each under the instance lock.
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

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateImageView;

import feature.live.config.ResourceIds;

public class SingleTeamMainBindingImpl extends SingleTeamMainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();

        // Slots start at 1 because slot 0 holds the root, so mapBindings is asked for 10 slots:
        // the root plus these nine ids.
        viewsWithIds.put(ResourceIds.contentLayout, 1);
        viewsWithIds.put(ResourceIds.leftIcon, 2);
        viewsWithIds.put(ResourceIds.frameContainer, 3);
        viewsWithIds.put(ResourceIds.bottomLayout, 4);
        viewsWithIds.put(ResourceIds.stateLayout, 5);
        viewsWithIds.put(ResourceIds.stateIcon, 6);
        viewsWithIds.put(ResourceIds.titleText, 7);
        viewsWithIds.put(ResourceIds.rightIcon, 8);
        viewsWithIds.put(ResourceIds.subtitleText, 9);

        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    public SingleTeamMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SingleTeamMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Each cast must match the slot assigned above: titleText was put at 7, so objs[7] is cast
        // to TextView and passed as the title.
        super(bindingComponent, root, 0, (ConstraintLayout) objs[0], (StateConstraintLayout) objs[5],
            (TextView) objs[7], (StateImageView) objs[6], (ImageView) objs[2],
            (ImageView) objs[8], (ConstraintLayout) objs[1], (ConstraintLayout) objs[4],
            (FrameLayout) objs[3], (TextView) objs[9]);
        mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from that
        // view.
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
