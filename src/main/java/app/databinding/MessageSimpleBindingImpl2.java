/*
 * Hands its MessageFooterBinding parent the views from a 10-slot array built by mapBindings: slot
 * 0 is the root layout, slot 2 the included item_message_common_time binding, and the rest are
 * views found by id. mDirtyFlags and the include's own pending state decide hasPendingBindings.
 * invalidateAll sets both and requests a rebind, and executeBindings clears the flags and runs the
 * include.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feature.R;

public class MessageSimpleBindingImpl2 extends MessageFooterBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: indexes 0 through 9, matching the count given to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include sits under the root (index 0) and fills slot 2, which the constructor reads
        // as BaseTextBinding.
        sIncludes.setIncludes(0, 
            new String[] {"item_message_common_time"},
            new int[] {2},
            new int[] {R.layout.item_message_common_time});
        // Slots 0 and 2 have no entry here because the root and the include are filled separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 1);
        sViewsWithIds.put(R.id.bar_barrier, 3);
        sViewsWithIds.put(R.id.bar_spacer, 4);
        sViewsWithIds.put(R.id.left_avatar, 5);
        sViewsWithIds.put(R.id.right_avatar, 6);
        sViewsWithIds.put(R.id.start_icon, 7);
        sViewsWithIds.put(R.id.bottom_text, 8);
        sViewsWithIds.put(R.id.hint_layout, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MessageSimpleBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the slot array; a slot whose id isn't found in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public MessageSimpleBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. Each cast must match
        // the view found at that slot, or construction throws ClassCastException. Slot 1 is
        // wrapped with UserCardBinding.bind only when it was found; otherwise null is
        // passed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Space) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[1] != null ? UserCardBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[5]
            , (BaseTextBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.commonTimeBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Runs last, once every field is assigned, so the first bind is scheduled with the include
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; 0x2 is the only flag set here.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its views are rebound as well.
        commonTimeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts here even when this binding's own flags are 0.
        if (commonTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the include's pending bindings after this binding's flags are cleared.
        executeBindingsOn(commonTimeBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted: every id returns false.
        return false;
    }

}
