/*
 * Fills UserAvatarBinding from an inflated row. Fifteen view ids map to slots 1 to 15, mapBindings
 * gathers those views and the root into sixteen slots, and the constructor casts each slot into
 * its field. The root ConstraintLayout in slot 0 is kept in mboundView0 because the base class has
 * no field for it. With no layout variables, the binding state is one dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding2;

import app.res.primary.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class UserAvatarBindingImpl extends UserAvatarBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.avatarView, 1);
        sViewsWithIds.put(ViewIds.infoLayout, 2);
        sViewsWithIds.put(ViewIds.nameLayout, 3);
        sViewsWithIds.put(ViewIds.countText, 4);
        sViewsWithIds.put(ViewIds.topSpace, 5);
        // contentLayout is filled from the view whose id is ViewIds.itemContentLayout (slot 6),
        // not from a view with a contentLayout id.
        sViewsWithIds.put(ViewIds.itemContentLayout, 6);
        sViewsWithIds.put(ViewIds.statusImage, 7);
        sViewsWithIds.put(ViewIds.nameText, 8);
        sViewsWithIds.put(ViewIds.bottomSpace, 9);
        sViewsWithIds.put(ViewIds.subtitleText, 10);
        sViewsWithIds.put(ViewIds.avatarFrame, 11);
        sViewsWithIds.put(ViewIds.bodyLayout, 12);
        sViewsWithIds.put(ViewIds.timeText, 13);
        sViewsWithIds.put(ViewIds.headerLayout, 14);
        sViewsWithIds.put(ViewIds.footerLayout, 15);
    }
    public final ConstraintLayout mboundView0;

    public UserAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots means the root plus fifteen ids; mapping another view needs both a table entry
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public UserAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: bindings[14] becomes
        // headerLayout, bindings[12] becomes bodyLayout and bindings[1] becomes avatarView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (com.obrovan.core.uikit.view.avatar.UikitAvatarView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag tags the root for this binding.
        this.mboundView0.setTag(null);
        // initialize
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor's invalidateAll replaces the initial -1 with 1, so hasPendingBindings
     * returns true until executeBindings stores 0.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
}
