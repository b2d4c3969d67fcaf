/*
 * Binds the summary layout: a ConstraintLayout root with time, name and count texts, avatar and
 * badge images, a StateTextView and a list. mapBindings walks the view tree into an eight-slot
 * array, and the array constructor casts each slot into the AbsSummaryBinding fields. The flag
 * methods only track whether a rebind was requested, since nothing is set through binding
 * expressions.
 */
package app.databinding.contribution;

import di.ContributionViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public class SummaryBinding extends AbsSummaryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 take the listed ids in order. The constructor reads them out of order:
        // state_text_view from slot 5 is the first base argument, and time_text from slot 1 is the
        // last.
        sViewsWithIds.put(ContributionViewIds.time_text, 1);
        sViewsWithIds.put(ContributionViewIds.avatar_view, 2);
        sViewsWithIds.put(ContributionViewIds.name_text, 3);
        sViewsWithIds.put(ContributionViewIds.summary_recycler_view, 4);
        sViewsWithIds.put(ContributionViewIds.state_text_view, 5);
        sViewsWithIds.put(ContributionViewIds.badge_view, 6);
        sViewsWithIds.put(ContributionViewIds.count_text, 7);
    }
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public SummaryBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 8 covers the root in slot 0 plus seven mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }

    public SummaryBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Argument order follows the AbsSummaryBinding constructor, not slot order; a wrong slot
        // would cast a view to the wrong type and throw ClassCastException.
        super(_bindingComponent, _root, 0
            , (StateTextView) _bindings[5]
            , (ImageView) _bindings[2]
            , (ImageView) _bindings[6]
            , (RecyclerView) _bindings[4]
            , (TextView) _bindings[7]
            , (TextView) _bindings[3]
            , (TextView) _bindings[1]);
        // Slot 0 is the root view itself; its tag is cleared and the binding is attached to it
        // with setRootTag.
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(_root);
        // Called last, so the new binding starts with flag 0x1 set and a rebind scheduled by
        // requestRebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        this.requestRebind();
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
    public void executeBindings() {
        // No view is written; zeroing the flags ends the pending state.
        synchronized(this) {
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
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }
}
