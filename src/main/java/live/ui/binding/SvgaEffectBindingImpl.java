/*
 * Concrete binding for the SVGA effect layout, which declares no variables, so it only resolves
 * views and tracks a dirty flag. Child ids are mapped to slots in the static block, mapBindings
 * fills a seven-slot array from the root, and the array constructor casts the slots into the
 * parent's fields. invalidateAll marks the binding dirty and requests a rebind, executeBindings
 * clears the flag, and hasPendingBindings reports whether it is set.
 */
package live.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitSVGAImageView;

import feature.live.config.ResourceIds;

public class SvgaEffectBindingImpl extends SvgaEffectBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();

        // Slot 0 is the root, so the six children take slots 1 to 6 and the array needs seven
        // slots.
        viewsWithIds.put(ResourceIds.labelText, 1);
        viewsWithIds.put(ResourceIds.svgaView, 2);
        viewsWithIds.put(ResourceIds.rightEffectIcon, 3);
        viewsWithIds.put(ResourceIds.leftEffectIcon, 4);
        viewsWithIds.put(ResourceIds.centerIcon, 5);
        viewsWithIds.put(ResourceIds.bottomIcon, 6);

        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    public SvgaEffectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SvgaEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Casts follow the slot table: svgaView was mapped to 2, so objs[2] becomes the
        // UiKitSVGAImageView, and objs[0] is the root ConstraintLayout.
        super(bindingComponent, root, 0, (UiKitSVGAImageView) objs[2], (ImageView) objs[4],
            (ImageView) objs[5], (ImageView) objs[3], (ImageView) objs[6],
            (ConstraintLayout) objs[0], (TextView) objs[1]);
        // The constructor starts with every bit set, then invalidateAll replaces that with 1 and
        // asks for a rebind.
        mDirtyFlags = -1L;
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
