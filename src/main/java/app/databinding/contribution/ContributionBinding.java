/*
 * Binds the contribution layout, whose root is a StateConstraintLayout holding a title, a
 * container, a list, a loading view and an included empty-state layout. The two-argument
 * constructor lets mapBindings walk the view tree into a six-slot array, and the array constructor
 * casts each slot into the AbsContributionBinding fields. The layout has no variables to bind, so
 * the dirty-flag methods only track whether a rebind was requested. Invalidation, pending checks
 * and execution are also forwarded to the included EmptyContributionBinding.
 */
package app.databinding.contribution;

import di.ContributionLayoutIds;
import di.ContributionViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public class ContributionBinding extends AbsContributionBinding {

    /**
     * Six slots: 0 is the root, 1 the included empty layout, and 2 to 5 the views with ids listed
     * below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // binding 1 is the included empty-state layout
        sIncludes.setIncludes(0, new String[]{"view_daily_contribution_empty"},
            new int[]{1}, new int[]{ContributionLayoutIds.view_daily_contribution_empty});
        // Each put maps a view id to an array slot; for example, the view with id title_text ends
        // up in _bindings[2] and becomes titleText. These slots must match the casts in the array
        // constructor.
        sViewsWithIds.put(ContributionViewIds.title_text, 2);
        sViewsWithIds.put(ContributionViewIds.container, 3);
        sViewsWithIds.put(ContributionViewIds.recycler_view, 4);
        sViewsWithIds.put(ContributionViewIds.loading_view, 5);
    }
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll narrows it; any nonzero
     * value counts as pending.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final StateConstraintLayout rootLayout;

    public ContributionBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 6 is the array length and must cover the highest slot, 5.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    public ContributionBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
            , (AbsEmptyContributionBinding) _bindings[1]
            , (LinearLayout) _bindings[3]
            , (UiKitLoadingView) _bindings[5]
            , (RecyclerView) _bindings[4]
            , (TextView) _bindings[2]);
        // Registers the included binding as a child of this one; this runs after super, so
        // emptyContribution is already set.
        this.setContainedBinding(this.emptyContribution);
        this.rootLayout = (StateConstraintLayout) _bindings[0];
        // Clears the tag mapBindings used on the root, then setRootTag records this binding on
        // _root.
        this.rootLayout.setTag(null);
        this.setRootTag(_root);
        // Runs last because invalidateAll reaches into emptyContribution, which is only non-null
        // once the super call has stored it.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2; the value only has to be nonzero for hasPendingBindings to report
                // work.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, so a full rebind here also rebinds the
        // empty-state views.
        this.emptyContribution.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included binding has its own flags
        // set.
        if (this.emptyContribution.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Clears the flags, then runs the child's pending bindings; with no expressions of its
        // own, this forwarding is all that execution does.
        executeBindingsOn(this.emptyContribution);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never triggers a rebind.
        return false;
    }
}
