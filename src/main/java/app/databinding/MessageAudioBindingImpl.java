/*
 * Connects the audio message layout to its binding. mapBindings fills a nine-slot array from ids
 * listed in viewsWithIds, tagged views and two included layouts, and the second constructor turns
 * those slots into fields, wrapping the avatar and name views in their own bindings. The
 * common-time and medal bindings are children of this one. executeBindings(), hasPendingBindings()
 * and invalidateAll() each handle this binding's own dirtyFlags and then pass the call on to both
 * children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class MessageAudioBindingImpl extends MessageAudioBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Nine slots, matching the count given to mapBindings; the includes are declared under
        // slot 0, the root.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // Names, slots and layout ids are paired by array position: item_message_common_time fills
        // slot 4 and item_message_medal fills slot 5, so the three arrays must stay aligned.
        includes.setIncludes(0, new String[] {"item_message_common_time", "item_message_medal"}, new int[] {4, 5}, new int[] {app.feature.core.LayoutIds.ITEM_MESSAGE_COMMON_TIME, app.feature.core.LayoutIds.ITEM_MESSAGE_MEDAL});
        // Slot 1, contentLayout, is not listed, so mapBindings locates it through its binding tag,
        // which the constructor later clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.avatarLayout, 2);
        viewsWithIds.put(ViewIds.nameLayout, 3);
        viewsWithIds.put(ViewIds.barrier, 6);
        viewsWithIds.put(ViewIds.space, 7);
        viewsWithIds.put(ViewIds.audioMessageView, 8);
    }
    /**
     * Holds the root view from slot 0, which has no field in the base class.
     */
    public final ConstraintLayout rootLayout;

    public MessageAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    public MessageAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 makes the value set by invalidateAll() equal 4. The avatar and name
        // bindings are built only when their views exist.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.Space) bindings[7]
            , bindings[2] != null ? app.databinding.UserCardBinding.bind((View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (app.databinding.ItemMessageMedalBinding) bindings[5]
            , bindings[3] != null ? app.databinding.ItemMessageBadgeBinding.bind((View) bindings[3]) : null
            , (app.databinding.BaseTextBinding) bindings[4]
            , (com.pelvinix.jalralio.feature.message.detail.view.audio.AudioMessageView) bindings[8]
            );
        this.contentLayout.setTag(null);
        // Both included bindings are registered as children before invalidateAll() forwards invalidation to
        // them.
        setContainedBinding(this.medalBinding);
        setContainedBinding(this.commonTimeBinding);
        // Slot 0 holds the root passed to mapBindings, so this cast requires the layout's root to
        // be a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The children run after this binding's flag is cleared, common time first and then medal.
        ViewDataBinding.executeBindingsOn(this.commonTimeBinding);
        ViewDataBinding.executeBindingsOn(this.medalBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either child still has work, even when its own flag is
        // 0.
        if (commonTimeBinding.hasPendingBindings()) {
            return true;
        }
        if (medalBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        // Both children are invalidated before the rebind request, so each has dirty state when
        // the next pass runs.
        commonTimeBinding.invalidateAll();
        medalBinding.invalidateAll();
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
