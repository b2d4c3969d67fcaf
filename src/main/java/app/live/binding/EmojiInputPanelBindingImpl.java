/*
 * Completes the emoji input panel binding for a layout with no variables or expressions. The
 * static table maps each child id to a slot in the array that ViewDataBinding.mapBindings fills.
 * The constructor casts those slots into the parent's fields, with slot 0 as the root. The dirty
 * flag only tracks whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import liveroom.LiveRoomInputIds;

import com.obrovan.core.uikit.emoji.view.UiKitEmojiHintView;
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

public class EmojiInputPanelBindingImpl extends EmojiInputPanelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the casts in the second constructor; for example, emojiScroll at 1
     * becomes the HorizontalScrollView field, and slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LiveRoomInputIds.emojiScroll, 1);
        sViewsWithIds.put(LiveRoomInputIds.firstContainer, 2);
        sViewsWithIds.put(LiveRoomInputIds.emojiHintView, 3);
        sViewsWithIds.put(LiveRoomInputIds.stateLayout, 4);
        sViewsWithIds.put(LiveRoomInputIds.emojiEditText, 5);
        sViewsWithIds.put(LiveRoomInputIds.sendImage, 6);
        sViewsWithIds.put(LiveRoomInputIds.emojiButton, 7);
        sViewsWithIds.put(LiveRoomInputIds.deleteButton, 8);
        sViewsWithIds.put(LiveRoomInputIds.extraContainer, 9);
    }

    public long mDirtyFlags = -1L;

    public EmojiInputPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the root at 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public EmojiInputPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HorizontalScrollView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (UiKitEmojiconEditText) bindings[5], (StateLinearLayout) bindings[4], (ImageView) bindings[6], (LinearLayout) bindings[9], (UiKitEmojiHintView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[8]);
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction, because the constructor's invalidateAll sets the flag,
        // until executeBindings has run once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
