/*
 * Concrete message-item binding that maps the layout's views and one included layout into a
 * 12-slot array. It wires those slots to the inherited fields and keeps the included time binding
 * in step with itself. The include table tells mapBindings to build the time layout's binding at
 * slot 2, while plain views and the header root are found by id. Every executeBindings,
 * hasPendingBindings and invalidateAll call is forwarded to timeBinding after this binding's own
 * flag is handled, so the two always rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public class CommonItemBindingImpl extends CommonItemBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 12 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Registers one include under the root (index 0): the item_message_common_time layout goes
        // into slot 2 and becomes a binding object rather than a plain view.
        sIncludes.setIncludes(
            0
            , new String[] {"item_message_common_time"}
            , new int[] {2}
            , new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        // Slots 1 and 3 to 11 are found by view id; slot 2 is skipped here because the include
        // table fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header, 1);
        sViewsWithIds.put(ViewIds.barrier, 3);
        sViewsWithIds.put(ViewIds.spacer, 4);
        sViewsWithIds.put(ViewIds.contentLayout, 5);
        sViewsWithIds.put(ViewIds.stateLayout, 6);
        sViewsWithIds.put(ViewIds.avatarView, 7);
        sViewsWithIds.put(ViewIds.timeText, 8);
        sViewsWithIds.put(ViewIds.countText, 9);
        sViewsWithIds.put(ViewIds.divider, 10);
        sViewsWithIds.put(ViewIds.nameText, 11);
    }

    /**
     * Twelve slots: root at 0, header at 1, the included binding at 2, and views at 3 to 11.
     */
    public CommonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public CommonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared even though onFieldChange never reacts to it. The header
        // slot holds a raw view, which UserCardBinding.bind wraps only when the view was found;
        // otherwise the field is null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.Space) bindings[4]
            , bindings[1] != null ? app.databinding.UserCardBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.databinding.BaseTextBinding) bindings[2]
            , (com.obrovan.core.uikit.view.UikitImageView) bindings[7]
            , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root ConstraintLayout sits in slot 0 and reaches the base class as rootContent.
        this.rootContent.setTag(null);
        // Registers timeBinding as a child binding, which must happen before invalidateAll below
        // calls into it.
        setContainedBinding(timeBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears its own flag, then runs any pending work in the included time binding so both finish
     * in one pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(timeBinding);
    }
    /**
     * Pending if either this flag or the time binding has work. The second check calls timeBinding
     * directly, so it relies on slot 2 having been filled.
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
            // Sets the flag to 2, which is non-zero, so hasPendingBindings reports true until
            // executeBindings resets it to 0.
            mDirtyFlags = 2L;
        }
        // Invalidates the child first so that the single rebind requested next also refreshes the
        // time row.
        timeBinding.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * No variables are declared, so every id is rejected.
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
