/*
 * Builds a UserProfileBinding from a seventeen-slot bindings array. Slots 2 to 16 are found by
 * view id through sViewsWithIds, and slot 2 is wrapped with ItemTextStateBinding.bind. Slot 0 is
 * the root, kept here as rootLayout, and slot 1 is passed to the superclass as a ConstraintLayout.
 * The layout has no variables, so the dirty flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class UserProfileBinding2 extends UserProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 and 1 have no id entry. Slot 0 is the root, read as rootLayout below; slot 1 is
        // filled without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.textStateInclude, 2);
        sViewsWithIds.put(ViewIds.stateContainer, 3);
        sViewsWithIds.put(ViewIds.firstProfileImage, 4);
        sViewsWithIds.put(ViewIds.thirdProfileImage, 5);
        sViewsWithIds.put(ViewIds.tvValue, 6);
        sViewsWithIds.put(ViewIds.secondProfileImage, 7);
        sViewsWithIds.put(ViewIds.sexAgeView, 8);
        sViewsWithIds.put(ViewIds.secondProfileList, 9);
        sViewsWithIds.put(ViewIds.firstProfileList, 10);
        sViewsWithIds.put(ViewIds.secondFlowLayout, 11);
        sViewsWithIds.put(ViewIds.profileBarrier, 12);
        sViewsWithIds.put(ViewIds.profileLinearLayout, 13);
        sViewsWithIds.put(ViewIds.profileText, 14);
        sViewsWithIds.put(ViewIds.thirdProfileList, 15);
        sViewsWithIds.put(ViewIds.firstFlowLayout, 16);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public UserProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses seventeen slots: the largest id slot is 16, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public UserProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are read out of order. For
        // example, the second argument is bindings[16] (firstFlowLayout) and the last is
        // bindings[8] (sexAgeView). A view of the wrong type in the layout fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.obrovan.core.uikit.view.BaseFlowLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.obrovan.core.uikit.view.BaseFlowLayout) bindings[11]
            , bindings[2] != null ? app.databinding.ItemTextStateBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.obrovan.core.uikit.view.sex.UikitSexAgeView) bindings[8]
            );
        // llRoot is a superclass field set in the super call. Its tag is cleared like the root's
        // below, before setRootTag records this binding on root.
        this.llRoot.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x1 and a rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Only clears the flags; no expressions write to the views.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }
}
