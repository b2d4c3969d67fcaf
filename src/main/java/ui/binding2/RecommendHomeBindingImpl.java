/*
 * Collects sixteen views into an array by id, passes them to the RecommendFragmentBinding
 * constructor, and tracks whether a rebind is pending. dirtyFlags, guarded by the instance lock,
 * is the only state. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. No variables or observed fields are bound, so a rebind writes
 * nothing to the views.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res.primary.ViewIds;

import com.pelvinix.jalralio.feature.home.recommend.view.NoScrollViewPager;
import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;
import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.core.uikit.view.UiKitTipView;

public class RecommendHomeBindingImpl extends RecommendFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Index 0 is left out of the map, and the constructor reads bindings[0] as the root
     * ConstraintLayout. For example, ViewIds.viewPager maps to 7, so bindings[7] becomes the
     * NoScrollViewPager argument.
     */
    public static final SparseIntArray viewIdMap;
    // Maps view ids to their index in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.tabLayout, 1);
        viewIdMap.put(ViewIds.topSpace, 2);
        viewIdMap.put(ViewIds.barrier, 3);
        viewIdMap.put(ViewIds.fragmentContainer, 4);
        viewIdMap.put(ViewIds.startImage, 5);
        viewIdMap.put(ViewIds.tipView, 6);
        viewIdMap.put(ViewIds.viewPager, 7);
        viewIdMap.put(ViewIds.floatLayout, 8);
        viewIdMap.put(ViewIds.iconImage, 9);
        viewIdMap.put(ViewIds.firstFlipper, 10);
        viewIdMap.put(ViewIds.secondFlipper, 11);
        viewIdMap.put(ViewIds.dividerView, 12);
        viewIdMap.put(ViewIds.labelText, 13);
        viewIdMap.put(ViewIds.contentGroup, 14);
        viewIdMap.put(ViewIds.frameContainer, 15);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public RecommendHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are sixteen slots: index 0 for the root plus the fifteen mapped ids at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }
    public RecommendHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[3]
            , (UiKitFloatConstraintLayout) bindings[8]
            , (FrameLayout) bindings[15]
            , (Group) bindings[14]
            , (ViewFlipper) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (UiKitTipView) bindings[6]
            , (ViewFlipper) bindings[11]
            , (FragmentContainerView) bindings[4]
            , (UiKitTabLayout) bindings[1]
            , (TextView) bindings[13]
            , (NoScrollViewPager) bindings[7]
            , (View) bindings[12]
            , (Space) bindings[2]
            );
        // constraintContent is a superclass field. Its tag is cleared before setRootTag records
        // this binding on root.
        this.constraintContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called after the lock is released. The scheduled rebind later runs executeBindings,
        // which clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, and the value is not stored, so callers never see
        // false here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so nothing is observed and no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. No view is written, and hasPendingBindings
            // stays false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
