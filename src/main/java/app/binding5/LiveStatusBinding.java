/*
 * Concrete data binding for a status layout. It uses sViewsWithIds to map an icon view id and a
 * text view id into a three-slot array. It passes the icon and text to IconTextBinding and keeps
 * the ConstraintLayout root itself. Binding state is one dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveStatusBinding extends IconTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
                sViewsWithIds = new SparseIntArray();
        // Slot 0 stays free for the root layout, so the icon and text take slots 1 and 2.
        sViewsWithIds.put(res.DialogViewIds.statusIcon, 1);
        sViewsWithIds.put(res.DialogViewIds.statusText, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // runtime
    public long mDirtyFlags = -1L;
    public LiveStatusBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // 3 slots are needed: the root at 0 plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LiveStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be an ImageView and bindings[2] a TextView, or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]
        );
        // The root layout comes from slot 0 and is kept here, since the superclass receives only
        // the icon and text.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view so it can be found from the view.
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so execution only clears the dirty flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }
}
