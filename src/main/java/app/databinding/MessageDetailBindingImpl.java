/*
 * Fills the MessageDetailBinding fields from a 16-slot array built by mapBindings: slot 0 is the
 * root layout, slot 2 the included item_message_common_time binding, and the rest are views found
 * by id. mDirtyFlags and the include's own pending state decide hasPendingBindings. invalidateAll
 * sets both and requests a rebind, and executeBindings clears the flags and runs the include.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feature.R;

public class MessageDetailBindingImpl extends MessageDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots: indexes 0 through 15, matching the count given to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include sits under slot 0 and its binding fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_message_common_time"},
            new int[] {2},
            new int[] {R.layout.item_message_common_time});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 1);
        sViewsWithIds.put(R.id.bar_barrier, 3);
        sViewsWithIds.put(R.id.bar_spacer, 4);
        sViewsWithIds.put(R.id.left_avatar, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.summary_divider2, 7);
        sViewsWithIds.put(R.id.title_icon, 8);
        sViewsWithIds.put(R.id.bubble_view, 9);
        sViewsWithIds.put(R.id.summary_divider1, 10);
        sViewsWithIds.put(R.id.date_divider, 11);
        sViewsWithIds.put(R.id.date_text, 12);
        sViewsWithIds.put(R.id.right_layout, 13);
        sViewsWithIds.put(R.id.content_text, 14);
        sViewsWithIds.put(R.id.stop_text, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public MessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: avatarView takes slot 7
        // (summary_divider2), statusView slot 8 (title_icon), nameText slot 14 (content_text),
        // contentText slot 10 (summary_divider1), dateText slot 11 (date_divider) and countText
        // slot 15 (stop_text). A cast that doesn't match the view at its slot throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Space) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[1] != null ? UserCardBinding.bind((android.view.View) bindings[1]) : null
            , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (BaseTextBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.commonTimeBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Runs last, once every field is assigned, so the first bind is scheduled with the include
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; 0x2 is the only flag set here.
                mDirtyFlags = 0x2L;
        }
        commonTimeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts here even when this binding's own flags are 0.
        if (commonTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the include's pending bindings after this binding's flags are cleared.
        executeBindingsOn(commonTimeBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted: every id returns false.
        return false;
    }

}
