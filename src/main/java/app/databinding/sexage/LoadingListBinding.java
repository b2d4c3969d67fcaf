/*
 * Binds the loading list layout, whose root is a StateConstraintLayout holding two icons, a
 * RecyclerView and a loading view. mapBindings walks the view tree into a five-slot array using
 * the id-to-slot table. The array constructor then casts the slots into the AbsLoadingListBinding
 * fields. With no variables or expressions, the remaining methods only set, report and clear a
 * rebind flag.
 */
package app.databinding.sexage;

import moment.like.SexAgeViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public class LoadingListBinding extends AbsLoadingListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // left_icon goes to slot 1, recycler_view to 2, right_icon to 3 and loading_view to 4;
        // slot 0 is the root.
        sViewsWithIds.put(SexAgeViewIds.left_icon, 1);
        sViewsWithIds.put(SexAgeViewIds.recycler_view, 2);
        sViewsWithIds.put(SexAgeViewIds.right_icon, 3);
        sViewsWithIds.put(SexAgeViewIds.loading_view, 4);
    }
    public long mDirtyFlags = -1L;

    @NonNull
    public final StateConstraintLayout rootLayout;

    public LoadingListBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 5 is the root plus four mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    public LoadingListBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments follow the base-constructor order, so rightIcon reads slot 3 and loadingView
        // slot 4 before the RecyclerView from slot 2.
        super(_bindingComponent, _root, 0
            , (ImageView) _bindings[1]
            , (ImageView) _bindings[3]
            , (UiKitLoadingView) _bindings[4]
            , (RecyclerView) _bindings[2]);
        this.rootLayout = (StateConstraintLayout) _bindings[0];
        // Clears the tag mapBindings used on the root, then setRootTag records this binding on
        // _root.
        this.rootLayout.setTag(null);
        this.setRootTag(_root);
        // Leaves the binding with flag 0x1 set and a rebind requested.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; clearing the flag ends the pending state.
            mDirtyFlags = 0L;
        }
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
