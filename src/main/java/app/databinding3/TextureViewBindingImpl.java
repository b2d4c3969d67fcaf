/*
 * Concrete binding with no variables. It maps texture_view to slot 1 and reads the root from slot
 * 0 as the container. dirtyFlags tracks pending work the same way as in PostItemBindingImpl:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.MomentFragmentIds;

public class TextureViewBindingImpl extends TextureViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(MomentFragmentIds.texture_view, 1);
    }

    public TextureViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 covers slot 0 for the root and slot 1 for texture_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    public TextureViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because slot 0 is the root, textureContainer is the root view itself, cast to
        // RelativeLayout.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.view.TextureView) bindings[1]
        );
        // Clears the root's plain tag once mapping is done, then stores the binding on the root.
        this.textureContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
