/*
 * Fills MessageDetailBaseBinding from an eleven-slot bindings array that mapBindings builds from
 * sIncludes and sViewsWithIds. Slot 0 is the root ConstraintLayout, slot 1 a view wrapped with
 * UserCardBinding.bind, slot 2 the binding of the included time layout, and slots 3 to 10 plain
 * views. The included binding is registered as a child. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flags and then forward to the child.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public class MessageDetailBinding2 extends MessageDetailBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 11 matches the bindings array. The include of LayoutIds.ITEM_MESSAGE_COMMON_TIME
        // sits under the slot 0 view, and its binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"item_message_common_time"},
            new int[] {2},
            new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        // Slot 2 is absent from this table because the included layout is reached through
        // sIncludes, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.timeInclude, 1);
        sViewsWithIds.put(ViewIds.barrier, 3);
        sViewsWithIds.put(ViewIds.bottomView, 4);
        sViewsWithIds.put(ViewIds.llContent, 5);
        sViewsWithIds.put(ViewIds.llAlarmContainer, 6);
        sViewsWithIds.put(ViewIds.leftRing, 7);
        sViewsWithIds.put(ViewIds.rightRing, 8);
        sViewsWithIds.put(ViewIds.tvValue, 9);
        sViewsWithIds.put(ViewIds.tvTitle, 10);
    }

    public MessageDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public MessageDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, tvTitle
        // takes bindings[10] and tvValue takes bindings[9], matching the ids put at slots 10 and
        // 9. Slot 1 is wrapped only when a view was found; otherwise timeInclude is null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.Space) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , bindings[1] != null ? app.databinding.UserCardBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.databinding.BaseTextBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // llRoot is the superclass field that received bindings[0]; clearing its tag removes the
        // marker used during mapping.
        this.llRoot.setTag(null);
        // Makes this binding the container of tvTime before the first invalidateAll, which already
        // calls into tvTime.
        setContainedBinding(this.tvTime);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only; any non-zero value makes hasPendingBindings return true. The
                // included binding is invalidated as well, so both rebind together.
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
        // Checks this binding's own flags first; the child is asked only when this binding itself
        // is clean.
        if (tvTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears this binding's flags first, so a pending update in the child still executes
            // after this binding has nothing left to write.
            mDirtyFlags = 0L;
        }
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
