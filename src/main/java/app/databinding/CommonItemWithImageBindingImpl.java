/*
 * Concrete binding for the image variant of the message item. It maps the layout into 13 slots and
 * forwards rebind state to the included time binding. mapBindings uses the include table to build
 * that binding at slot 2 and the id table for the rest, then the array constructor casts each slot
 * to its field. Each lifecycle call updates this binding's flag and then the time binding's, so
 * neither can finish its rebind without the other.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public class CommonItemWithImageBindingImpl extends CommonItemWithImageBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 13, one more than the plain item because of the image view, and equal to the
        // mapBindings count.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 2 receives the binding of item_message_common_time, included directly under the
        // root.
        sIncludes.setIncludes(
            0
            , new String[] {"item_message_common_time"}
            , new int[] {2}
            , new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        // Slots 1 and 3 to 12; the image view takes slot 8, which moves the time, count, divider
        // and name slots up by one compared with the plain item.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header, 1);
        sViewsWithIds.put(ViewIds.barrier, 3);
        sViewsWithIds.put(ViewIds.spacer, 4);
        sViewsWithIds.put(ViewIds.contentLayout, 5);
        sViewsWithIds.put(ViewIds.stateLayout, 6);
        sViewsWithIds.put(ViewIds.avatarView, 7);
        sViewsWithIds.put(ViewIds.imageView, 8);
        sViewsWithIds.put(ViewIds.timeText, 9);
        sViewsWithIds.put(ViewIds.countText, 10);
        sViewsWithIds.put(ViewIds.divider, 11);
        sViewsWithIds.put(ViewIds.nameText, 12);
    }

    /**
     * Thirteen slots: root 0, header 1, time include 2, views 3 to 12.
     */
    public CommonItemWithImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public CommonItemWithImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header slot becomes a UserCardBinding only when non-null; the time slot is already a
        // BaseTextBinding and is cast as such.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.Space) bindings[4]
            , bindings[1] != null ? app.databinding.UserCardBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.databinding.BaseTextBinding) bindings[2]
            , (com.obrovan.core.uikit.view.UikitImageView) bindings[7]
            , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // rootContent is the ConstraintLayout read from slot 0.
        this.rootContent.setTag(null);
        // Makes the time binding a child of this one before it is invalidated below.
        setContainedBinding(timeBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the local flag under the lock, then executes the child binding outside it.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(timeBinding);
    }
    /**
     * A clean local flag is not enough; pending work in timeBinding also counts, and that call
     * needs slot 2 to have been filled.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 is non-zero, so the binding reads as pending until executeBindings sets 0.
            mDirtyFlags = 2L;
        }
        // Child is invalidated before requestRebind so one scheduled pass covers both bindings.
        timeBinding.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * No layout variables exist, so this always returns false.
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
