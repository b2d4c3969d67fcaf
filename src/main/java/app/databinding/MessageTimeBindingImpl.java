/*
 * Builds the time message binding from eleven slots: the root, one included common-time layout,
 * and nine views listed by id, with the avatar view wrapped in a UserCardBinding when present. The
 * included binding is a registered child. invalidateAll() sets this binding's flag and invalidates
 * the child, hasPendingBindings() checks both, and executeBindings() clears the flag and then runs
 * the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public class MessageTimeBindingImpl extends MessageTimeBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Eleven slots, matching the count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(11);
        // The common-time include fills slot 2 under the root.
        includes.setIncludes(0, new String[] {"item_message_common_time"}, new int[] {2}, new int[] {LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        // Every slot besides the root and the include is listed here, so no child view relies on a
        // binding tag, and no view has its tag cleared afterwards.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.avatarLayout, 1);
        viewsWithIds.put(ViewIds.barrier, 3);
        viewsWithIds.put(ViewIds.space, 4);
        viewsWithIds.put(ViewIds.contentLayout, 5);
        viewsWithIds.put(ViewIds.bubbleLayout, 6);
        viewsWithIds.put(ViewIds.leftIcon, 7);
        viewsWithIds.put(ViewIds.rightIcon, 8);
        viewsWithIds.put(ViewIds.titleText, 9);
        viewsWithIds.put(ViewIds.subtitleText, 10);
    }
    public final ConstraintLayout rootLayout;

    public MessageTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    public MessageTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the bit set by invalidateAll() 1 << 1 = 2. Slot 10 goes
        // to subtitleText before slot 9 goes to titleText, matching the base parameter order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.Space) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , bindings[1] != null ? app.databinding.UserCardBinding.bind((View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (app.databinding.BaseTextBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // The child must be registered before invalidateAll() at the end of this constructor
        // invalidates it.
        setContainedBinding(this.commonTimeBinding);
        // Slot 0 is the root, so the layout's root must be a ConstraintLayout for this cast.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits start set until the constructor's invalidateAll() call replaces them with 2.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The child runs after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.commonTimeBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending even when its own flag is 0.
        if (commonTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        // The child is invalidated before the rebind request, so both are dirty for the next pass.
        commonTimeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
