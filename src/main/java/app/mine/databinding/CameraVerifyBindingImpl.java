/*
 * Concrete binding for the camera layout. It maps the inflated tree into a ten-slot array, passes
 * nine views to CameraVerifyBinding and keeps the root ConstraintLayout itself. It declares no
 * variables and observes no fields. Its only state is mDirtyFlags: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class CameraVerifyBindingImpl extends CameraVerifyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is taken by the
        // root without an id lookup, so slots 1 to 9 here plus the root give the size of 10 used
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.camera_cover_image, 1);
        sViewsWithIds.put(ViewIds.camera_first_text, 2);
        sViewsWithIds.put(ViewIds.camera_content_layout, 3);
        sViewsWithIds.put(ViewIds.camera_preview, 4);
        sViewsWithIds.put(ViewIds.camera_second_text, 5);
        sViewsWithIds.put(ViewIds.camera_second_layout, 6);
        sViewsWithIds.put(ViewIds.camera_first_layout, 7);
        sViewsWithIds.put(ViewIds.camera_state_title, 8);
        sViewsWithIds.put(ViewIds.camera_loading_view, 9);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // control flags
    public long mDirtyFlags = -1;

    public CameraVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a ten-element array, placing each view
        // whose id is a key of sViewsWithIds at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CameraVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the parent constructor expects, in parameter order. For
        // example, slot 8, filled from ViewIds.camera_state_title, becomes btnReAuth, and slot 3,
        // from camera_content_layout, becomes rootLayout. A view of another type at one of these
        // ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[8]
            , (com.netease.nis.alivedetected.NISCameraPreview) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the data-binding layout puts on the root view.
        this.mRootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is also written in executeBindings.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1 before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids are handled, so every call returns false and the value is ignored.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, no field change ever schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to the views. The pass only resets the flag to 0, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
