/*
 * Binds the chat input layout to the views of ChatInputBaseBinding by slot number. The static
 * table sViewsWithIds tells mapBindings which slot each view id fills. The second constructor then
 * casts those slots into the superclass fields, tags the root and marks the binding dirty. The
 * layout carries no variables, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class ChatInputBinding2 extends ChatInputBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 come from view ids. Slot 0 is taken by the root layout, which the
        // constructor reads as bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.quickReplyRecyclerView, 1);
        sViewsWithIds.put(ViewIds.quickReplyContainer, 2);
        sViewsWithIds.put(ViewIds.imageView, 3);
        sViewsWithIds.put(ViewIds.replyText, 4);
        sViewsWithIds.put(ViewIds.messageInput, 5);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChatInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an array of 6 slots, one more than the largest slot number (5) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ChatInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.pelvinix.jalralio.feature.message.detail.view.MessageInputView) bindings[5]
            , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag once the bindings array has been read. setRootTag then stores this
        // binding on root so the library can find it again from the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after super() returns but before this body. mDirtyFlags therefore
        // starts with every bit set, and this call replaces that value with 0x1 and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to the single bit 0x1. requestRebind then schedules
                // executeBindings, which clears them again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized(this) {
            // Only clears the flags: with no variables and no expressions, there are no view
            // values to write.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id by returning false, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind on a field change. No observable fields are registered: the
        // constructor passes a local field count of 0.
        return false;
    }
}
