/*
 * Concrete binding for the media preview layout. A static table assigns eight view ids to slots 1
 * to 8, mapBindings fills a nine-entry array with the root in slot 0, and the constructor passes
 * the views to the base class by slot. After that only a dirty flag changes: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import publish.Ids;

public class MediaPreviewBindingImpl extends MediaPreviewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot given to each id decides which constructor argument it feeds. Adding an id needs a
     * new slot and a larger size passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.mediaImageView, 1);
        sViewsWithIds.put(Ids.mediaLeftLayout, 2);
        sViewsWithIds.put(Ids.mediaRightLayout, 3);
        sViewsWithIds.put(Ids.mediaGroupMain, 4);
        sViewsWithIds.put(Ids.mediaSurfaceView, 5);
        sViewsWithIds.put(Ids.mediaLayoutFirst, 6);
        sViewsWithIds.put(Ids.mediaLayoutSecond, 7);
        sViewsWithIds.put(Ids.mediaGroupSecond, 8);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public MediaPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public MediaPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] _vars) {
        // The surface view is the last argument but comes from slot 5, while layoutFirst and
        // layoutSecond take slots 6 and 7. An id missing from the inflated layout leaves its
        // argument null.
        super(bindingComponent, root, 0
            , (ImageView) _vars[1]
            , (FrameLayout) _vars[2]
            , (FrameLayout) _vars[3]
            , (Group) _vars[4]
            , (FrameLayout) _vars[6]
            , (FrameLayout) _vars[7]
            , (Group) _vars[8]
            , (SurfaceView) _vars[5]
            );
        this.mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) _vars[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules a rebind, which only clears it.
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

    /**
     * localFieldCount is 0, so no observed field exists and this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
