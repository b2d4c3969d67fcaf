/*
 * Concrete data binding for the content layout. A static table assigns each view id a slot,
 * ViewDataBinding.mapBindings walks the inflated tree to fill a 19-entry array, and the array
 * constructor casts those entries into the base class fields. A single dirty flag under the
 * instance lock tracks whether a rebind is pending. Construction sets the flag, and
 * executeBindings clears it without touching any view.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

public class ContentBindingImpl extends ContentBinding {

    /**
     * Null: no included layouts are mapped, so mapBindings works only from sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids use
        // slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ivArrow, 1);
        sViewsWithIds.put(ViewIds.dividerView, 2);
        sViewsWithIds.put(ViewIds.textureView, 3);
        sViewsWithIds.put(ViewIds.avatar, 4);
        sViewsWithIds.put(ViewIds.bottomDivider, 5);
        sViewsWithIds.put(ViewIds.ivCover, 6);
        sViewsWithIds.put(ViewIds.tvTitle, 7);
        sViewsWithIds.put(ViewIds.tvTag, 8);
        sViewsWithIds.put(ViewIds.footerLayout, 9);
        sViewsWithIds.put(ViewIds.frameContainer, 10);
        sViewsWithIds.put(ViewIds.ivPhoto, 11);
        sViewsWithIds.put(ViewIds.tvFooter, 12);
        sViewsWithIds.put(ViewIds.ivCorner, 13);
        sViewsWithIds.put(ViewIds.tvCount, 14);
        sViewsWithIds.put(ViewIds.ivIcon, 15);
        sViewsWithIds.put(ViewIds.tvSubtitle, 16);
        sViewsWithIds.put(ViewIds.liveMatchIvHangUp, 17);
        sViewsWithIds.put(ViewIds.liveMatchIvAnswer, 18);
    }

    /**
     * Starts at -1 so every bit reads as dirty; the constructor's invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    /**
     * The views are mapped first and only then handed to the array constructor, so mapBindings
     * reads the tree before that constructor clears the root tag.
     */
    public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover the root at 0 plus the 18 id slots. Adding an id needs a larger count.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ContentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot-to-parameter trace: ViewIds.ivArrow was put at slot 1, so bindings[1] is cast to
        // ImageView and lands in ivArrow; ViewIds.avatar sits at slot 4 and becomes avatarView. A
        // slot holding a view of another class throws ClassCastException here. localFieldCount is
        // 0 since no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[11]
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[15]
            , (ImageView) bindings[13]
            , (UikitAvatarView) bindings[4]
            , (TextView) bindings[7]
            , (TextureView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (View) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[12]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
        );
        // The root's plain tag is cleared after mapping has already run; setRootTag then records
        // this binding on the root so it can be found from the view.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No binding expressions exist, so executing only marks the state clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any non-zero value, both the initial -1 and the 1 set by invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock every method here uses, before the rebind is requested.
            mDirtyFlags = 1L;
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
        // No fields are observed (localFieldCount 0), so no change ever triggers a rebind.
        return false;
    }
}
