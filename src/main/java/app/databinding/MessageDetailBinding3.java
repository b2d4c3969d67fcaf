package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UikitImageView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Concrete message detail binding. Slot 1 is a user card and slot 2 is a nested time binding. hasPendingBindings()
 * also consults the nested binding.
 */
public class MessageDetailBinding3 extends BaseMessageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 leaves every bit set until the constructor's invalidateAll() stores 2.
     */
    public long dirtyFlags = -1L;

    static {
        // The time row is an included layout bound at index 2.
        ViewDataBinding.IncludedLayouts includes = sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Index 2 is left out of sViewsWithIds because the include fills it. The 11 slots cover
        // indices 0 to 10.
        includes.setIncludes(0, new String[]{"item_message_common_time"}, new int[]{2}, new int[]{LayoutIds.ITEM_MESSAGE_COMMON_TIME});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.userCard, 1);
        sViewsWithIds.put(ViewIds.messageBarrier, 3);
        sViewsWithIds.put(ViewIds.messageSpace, 4);
        sViewsWithIds.put(ViewIds.messageContainer, 5);
        sViewsWithIds.put(ViewIds.messageStateLayout, 6);
        sViewsWithIds.put(ViewIds.messageAvatar, 7);
        sViewsWithIds.put(ViewIds.messageName, 8);
        sViewsWithIds.put(ViewIds.messageText, 9);
        sViewsWithIds.put(ViewIds.messageButton, 10);
    }

    public MessageDetailBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public MessageDetailBinding3(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot 1 is wrapped with UserCardBinding.bind only when it is non-null; otherwise
        // includedUserCard stays null. Slot 2 is cast directly, so the include must yield a
        // BaseTextBinding.
        super(bindingComponent, root, 1, (Barrier) bindings[3],
           (Space) bindings[4], (TextView) bindings[9],
           bindings[1] != null ? UserCardBinding.bind((View) bindings[1]) : null,
           (LinearLayout) bindings[5], (ConstraintLayout) bindings[0],
           (BaseTextBinding) bindings[2], 
           (UikitImageView) bindings[7], (StateConstraintLayout) bindings[6],
           (TextView) bindings[8], (Button) bindings[10]);
        // rootLayout is readable here because super() has already stored bindings[0] into it.
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.includedTimeBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Checked outside the lock. A pending state in the nested time binding alone makes this
        // binding report true.
        if (this.includedTimeBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Stores 2 rather than the 1 the single-layout bindings use. hasPendingBindings() only tests for
            // nonzero.
            this.dirtyFlags = 2L;
        }

        // Also calls invalidateAll() on the nested time binding, whose state hasPendingBindings() consults.
        this.includedTimeBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        // Only this binding's flags are cleared here. The nested time binding is passed to
        // ViewDataBinding.executeBindingsOn.
        ViewDataBinding.executeBindingsOn(this.includedTimeBinding);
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
