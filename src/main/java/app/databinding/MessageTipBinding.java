/*
 * Fills MessageTipBaseBinding from a five-slot bindings array. Slot 0 is the root
 * ConstraintLayout, slot 1 the binding of the included time layout, and slots 2 to 4 views found
 * by id. It registers the included binding as a child and forwards invalidation, pending checks
 * and execution to it after handling its own flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public class MessageTipBinding extends MessageTipBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_message_common_time"},
            new int[] {1},
            new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 2);
        sViewsWithIds.put(ViewIds.llContent, 3);
        // The superclass field tvValue is filled from the view whose id is ViewIds.tvTipValue, so
        // the id name and the field name differ.
        sViewsWithIds.put(ViewIds.tvTipValue, 4);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MessageTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: ids use slots 2 to 4, the include uses slot 1 and the root uses slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MessageTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (app.databinding.BaseTextBinding) bindings[1]
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[4]
            );
        // Registers the included binding as a child before the root is read. tvTime must already
        // be set here because the invalidateAll at the end calls it directly.
        setContainedBinding(this.tvTime);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and invalidates the included binding too, then requests one rebind.
                mDirtyFlags = 0x2L;
        }
        tvTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included time binding still has some.
        if (tvTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Clears this binding's flags first, then lets the included binding run its pending
        // bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(tvTime);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
