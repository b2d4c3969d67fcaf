/*
 * Concrete data binding for the state list layout. The constructor maps the inflated views into a
 * three-slot array, hands slots 1 and 2 to ListDataBinding, and keeps slot 0 as stateLayout. With
 * no variables and no observed fields, a rebind only clears dirtyFlags, which the synchronized
 * methods guard.
 */
package feature.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.log.RankIds;

public class StateListDataBinding extends ListDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final StateConstraintLayout stateLayout;

    public long dirtyFlags;

    static {
        // sViewsWithIds places listImage at slot 1 and listRecycler at slot 2. Slot 0 takes the
        // view that becomes stateLayout, which is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(RankIds.listImage, 1);
        sViewsWithIds.put(RankIds.listRecycler, 2);
    }

    public StateListDataBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root2) {
        this(bindingComponent, root2, mapBindings(bindingComponent, root2, 3, sIncludes, sViewsWithIds));
    }

    public StateListDataBinding(@NonNull final DataBindingComponent bindingComponent, final View root,
            @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (RecyclerView)bindings[2]);
        dirtyFlags = -1L;
        this.stateLayout = (StateConstraintLayout)bindings[0];
        // Clears the tag that mapBindings used to find this view; setRootTag then ties the binding
        // to root.
        this.stateLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 1 and requests a rebind, so hasPendingBindings stays
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
