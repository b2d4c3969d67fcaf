/*
 * Concrete data binding for a large profile layout, built on ProfileBinding. The static table maps
 * fifty-three view IDs to slot numbers. mapBindings walks the inflated tree and fills an array in
 * which slot 0 is the root and each mapped view lands at its slot. The three-argument constructor
 * casts those slots to their view types and hands them to the superclass, plus one field of its
 * own. No variables are bound, so the dirty-flag methods only record whether a rebind is pending,
 * and executeBindings just clears the flags.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class LargeLayoutBinding extends ProfileBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view ID, with the slot index as the value; SparseIntArray keeps both as primitive
     * ints.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once in the static initializer, before any constructor can read it through
        // mapBindings. Slots run from 1 to 53 without gaps; slot 0 is reserved for the root, which
        // has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.profileScroll1, 1);
        sViewsWithIds.put(ViewIds.profilePager2, 2);
        sViewsWithIds.put(ViewIds.profileView3, 3);
        sViewsWithIds.put(ViewIds.profileIndicator4, 4);
        sViewsWithIds.put(ViewIds.profileText5, 5);
        sViewsWithIds.put(ViewIds.profileText6, 6);
        sViewsWithIds.put(ViewIds.profileImage7, 7);
        sViewsWithIds.put(ViewIds.profileImage8, 8);
        sViewsWithIds.put(ViewIds.profileText9, 9);
        sViewsWithIds.put(ViewIds.profileText10, 10);
        sViewsWithIds.put(ViewIds.profileGoals11, 11);
        sViewsWithIds.put(ViewIds.profileLayout12, 12);
        sViewsWithIds.put(ViewIds.profileSvg13, 13);
        sViewsWithIds.put(ViewIds.profileText14, 14);
        sViewsWithIds.put(ViewIds.profileBarrier15, 15);
        sViewsWithIds.put(ViewIds.profileStateText16, 16);
        sViewsWithIds.put(ViewIds.profileLayout17, 17);
        sViewsWithIds.put(ViewIds.profileGoals18, 18);
        sViewsWithIds.put(ViewIds.profileLayout19, 19);
        sViewsWithIds.put(ViewIds.profileImage20, 20);
        sViewsWithIds.put(ViewIds.profileSexAge21, 21);
        sViewsWithIds.put(ViewIds.profileList22, 22);
        sViewsWithIds.put(ViewIds.profileList23, 23);
        sViewsWithIds.put(ViewIds.profileLayout24, 24);
        sViewsWithIds.put(ViewIds.profileText25, 25);
        sViewsWithIds.put(ViewIds.profileImage26, 26);
        sViewsWithIds.put(ViewIds.profileLayout27, 27);
        sViewsWithIds.put(ViewIds.profileText28, 28);
        sViewsWithIds.put(ViewIds.profileText29, 29);
        sViewsWithIds.put(ViewIds.profileText30, 30);
        sViewsWithIds.put(ViewIds.profileText31, 31);
        sViewsWithIds.put(ViewIds.profileText32, 32);
        sViewsWithIds.put(ViewIds.profileText33, 33);
        sViewsWithIds.put(ViewIds.profileText34, 34);
        sViewsWithIds.put(ViewIds.profileText35, 35);
        sViewsWithIds.put(ViewIds.profileText36, 36);
        sViewsWithIds.put(ViewIds.profileText37, 37);
        sViewsWithIds.put(ViewIds.profileLayout38, 38);
        sViewsWithIds.put(ViewIds.profileImage39, 39);
        sViewsWithIds.put(ViewIds.profileImage40, 40);
        sViewsWithIds.put(ViewIds.profileText41, 41);
        sViewsWithIds.put(ViewIds.profileImage42, 42);
        sViewsWithIds.put(ViewIds.profileImage43, 43);
        sViewsWithIds.put(ViewIds.profileText44, 44);
        sViewsWithIds.put(ViewIds.profileText45, 45);
        sViewsWithIds.put(ViewIds.profileList46, 46);
        sViewsWithIds.put(ViewIds.profileText47, 47);
        sViewsWithIds.put(ViewIds.profileList48, 48);
        sViewsWithIds.put(ViewIds.profileText49, 49);
        sViewsWithIds.put(ViewIds.profileList50, 50);
        sViewsWithIds.put(ViewIds.profileTabs51, 51);
        sViewsWithIds.put(ViewIds.profilePager52, 52);
        sViewsWithIds.put(ViewIds.profileList53, 53);
    }
    /**
     * Starts with every bit set (-1L), so the binding counts as dirty even before invalidateAll
     * runs. It is read and written only while synchronized on this.
     */
    public long mDirtyFlags = -1L;

    public LargeLayoutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 54 is the root slot plus the 53 ID slots. The constructor reads up to bindings[53], so
        // this count must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array produced by mapBindings. Each cast must match the class inflated for
     * that ID; for example, slot 21 must hold a UikitSexAgeView, or construction throws
     * ClassCastException.
     */
    public LargeLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count passed to ViewDataBinding. With no observable fields
        // there is nothing to track, which matches onFieldChange returning false. The casts follow
        // the superclass parameter order, not slot order, so slot 4 comes before slot 15 and slot
        // 2.
        super(bindingComponent, root, 0
            , (com.jalralio.feature.foundation.view.AlbumIndicatorView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.obrovan.core.uikit.view.sex.UikitSexAgeView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.jalralio.feature.foundation.view.SocialGoalsTagView) bindings[18]
            , (com.jalralio.feature.foundation.view.SocialGoalsTagView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[19]
            , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[45]
            , (com.obrovan.core.uikit.view.UiKitSvgView) bindings[13]
            );
        // Clears the tag on the root layout. Then setRootTag stores this binding on root, so a later
        // lookup from the root view finds this instance.
        this.rootLayout.setTag(null);
        // Slot 53 is the only view slot assigned here rather than through the superclass
        // constructor.
        this.hobbyRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[53];
        setRootTag(root);
        invalidateAll(); // initial rebind
    }
    /**
     * Sets bit 0 and then asks the library to schedule a rebind. The write takes the same lock as
     * hasPendingBindings and executeBindings, so all three see a consistent flag value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set. After construction this is true until
     * executeBindings clears the flags to 0.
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
     * There are no expressions to evaluate, so executing bindings only clears the flags. After
     * that, hasPendingBindings returns false until the next invalidateAll.
     */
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

    /**
     * Never reports a change, so no observable field triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
