/*
 * Concrete text item binding that maps its layout into two slots, the LinearLayout root at 0 and
 * the labeled TextView at 1, and hands the text view to the base class as title. The layout has no
 * variables, so the lifecycle methods only set and clear a dirty flag. invalidateAll at the end of
 * construction leaves the binding pending until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class TextBindingImpl extends TextBindingBase  {

    /**
     * No included layouts, so mapBindings receives no include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // A single entry: ViewIds.label goes to slot 1, which the base class exposes as title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.label, 1);
    }
    // views
    @NonNull
    public final LinearLayout container;

    public TextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root container and 1 for the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout comes from slot 0 and is kept in a field of this class only.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing to evaluate, so a rebind just resets the flag to 0.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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
    /**
     * Sets the flag to 1 and schedules a rebind; hasPendingBindings returns true until
     * executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * Always false, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
