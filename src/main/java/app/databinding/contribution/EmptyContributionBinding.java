/*
 * Binds the empty-state layout that ContributionBinding includes: a ConstraintLayout root with an
 * icon and a text view. mapBindings fills a three-slot array, and the array constructor casts it
 * into the base fields. The dirty-flag methods only record that a rebind was asked for, since the
 * layout has no variables or expressions. ContributionBinding drives it through invalidateAll,
 * hasPendingBindings and executeBindingsOn.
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

public class EmptyContributionBinding extends AbsEmptyContributionBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // icon_view lands in slot 1 and empty_text in slot 2; slot 0 is the root.
        sViewsWithIds.put(ContributionViewIds.icon_view, 1);
        sViewsWithIds.put(ContributionViewIds.empty_text, 2);
    }
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public EmptyContributionBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots: the root plus the two mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    public EmptyContributionBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Zero local fields, so nothing is observed and the only flag bit is the rebind bit.
        super(_bindingComponent, _root, 0
            , (ImageView) _bindings[1]
            , (TextView) _bindings[2]);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending rebind; executeBindings clears it back to 0.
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
        // Resetting the flags is all execution does, since no view value is written.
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
        return false;
    }
}
