/*
 * Concrete chat input binding that finds the layout's views once and exposes them through the
 * inherited fields. The static table links view ids to slot numbers, mapBindings walks the root
 * into a 21-slot array, and the array constructor casts each slot to its field. The layout
 * declares no variables or observables, so the binding methods only raise and clear a dirty flag.
 * invalidateAll runs in the constructor, so a fresh binding reports pending bindings until the
 * first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.ViewIds;

public class ChatInputBindingImpl extends ChatInputBinding  {

    /**
     * Null because the layout embeds no included binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slot indexes in the bindings array; slot 0 is reserved for the
     * root layout and is not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once in the static initializer, before any constructor reads it. Twenty entries
        // occupy slots 1 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.panelLayout, 1);
        sViewsWithIds.put(ViewIds.imageAttach, 2);
        sViewsWithIds.put(ViewIds.emojiInput, 3);
        sViewsWithIds.put(ViewIds.imageVoice, 4);
        sViewsWithIds.put(ViewIds.imageEmoji, 5);
        sViewsWithIds.put(ViewIds.imageSend, 6);
        sViewsWithIds.put(ViewIds.imageMore, 7);
        sViewsWithIds.put(ViewIds.emojiLayout, 8);
        sViewsWithIds.put(ViewIds.imageHeart, 9);
        sViewsWithIds.put(ViewIds.imageKeyboard, 10);
        sViewsWithIds.put(ViewIds.imageClose, 11);
        sViewsWithIds.put(ViewIds.imageDelete, 12);
        sViewsWithIds.put(ViewIds.imageShare, 13);
        sViewsWithIds.put(ViewIds.imageGift, 14);
        sViewsWithIds.put(ViewIds.imageRecord, 15);
        sViewsWithIds.put(ViewIds.imageCover, 16);
        sViewsWithIds.put(ViewIds.imageAdd, 17);
        sViewsWithIds.put(ViewIds.inputLayout, 18);
        sViewsWithIds.put(ViewIds.content, 19);
        sViewsWithIds.put(ViewIds.messageList, 20);
    }
    // views
    @NonNull
    public final StateConstraintLayout rootLayout;

    /**
     * Walks the root into an array of 21 slots, matching index 0 for the root plus indexes 1 to 20
     * from sViewsWithIds; a smaller count would not fit slot 20, the message list.
     */
    public ChatInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array and casts each slot to the parameter type it feeds; a view whose
     * class differs from the cast type fails here with ClassCastException.
     */
    public ChatInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the binding observes no local fields, which matches onFieldChange never
        // reacting.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.obrovan.core.uikit.emoji.view.UiKitEmojiconGifEditText) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (com.pelvinix.jalralio.feature.message.detail.view.AudioRecordButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            );
        // Slot 0 holds the root container, kept as a StateConstraintLayout field separate from the
        // inherited ones.
        this.rootLayout = (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[0];
        // Resets the root container's tag to null before setRootTag(root) registers this binding
        // on the root view, so the binding can later be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the flag is set after every field is assigned; requestRebind can then
        // schedule executeBindings against complete state.
        invalidateAll();
    }

    /**
     * There are no expressions to evaluate, so a rebind only clears the flag inside the lock.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use. Right after
     * construction the flag is 1, so this returns true until a rebind clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets the flag to 1 and asks the base class to schedule a rebind, which ends in
     * executeBindings resetting it to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * The layout declares no variables, so every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
