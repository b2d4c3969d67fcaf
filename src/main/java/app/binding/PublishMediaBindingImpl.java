/*
 * Concrete binding for the media publishing layout. A static table gives nine view ids slots 1 to
 * 9, mapBindings fills a ten-entry array with the root at slot 0, and the constructor hands the
 * views to the base class by slot. After that only a dirty flag changes: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.jalralio.feature.moment.publish.ui.media.view.RecordButton;

import publish.Ids;

public class PublishMediaBindingImpl extends PublishMediaBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order differs from argument order: imageCover is slot 1 yet the fourth argument, and
     * previewImage is slot 7 yet the first.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.imageCover, 1);
        sViewsWithIds.put(Ids.textureView, 2);
        sViewsWithIds.put(Ids.recordButton, 3);
        sViewsWithIds.put(Ids.rightPanel, 4);
        sViewsWithIds.put(Ids.imageShadow, 5);
        sViewsWithIds.put(Ids.leftPanel, 6);
        sViewsWithIds.put(Ids.previewImage, 7);
        sViewsWithIds.put(Ids.controlsGroup, 8);
        sViewsWithIds.put(Ids.barrier, 9);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public PublishMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PublishMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _vars) {
        // Each cast must match the view class at that slot; a mismatch throws a ClassCastException
        // during construction, and an absent id leaves the argument null.
        super(bindingComponent, root, 0
            , (ImageView) _vars[7]
            , (Group) _vars[8]
            , (Barrier) _vars[9]
            , (ImageView) _vars[1]
            , (ImageView) _vars[5]
            , (StateLinearLayout) _vars[6]
            , (StateLinearLayout) _vars[4]
            , (TextureView) _vars[2]
            , (RecordButton) _vars[3]
            );
        this.mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) _vars[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // The -1 from above becomes 1 and a rebind is requested, which executeBindings answers by
        // clearing the flag.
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
            // Reports pending work from construction until the first executeBindings, and again
            // after each invalidateAll.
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

    /**
     * Ignores both arguments and reports true for any id.
     */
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
