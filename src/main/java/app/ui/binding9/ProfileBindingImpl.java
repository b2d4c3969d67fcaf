/*
 * Concrete data binding for the profile layout. The static table gives 23 view ids the slots 1 to
 * 23, mapBindings fills a 24-entry array from the inflated tree, and the array constructor casts
 * each slot to the type of the matching base constructor parameter. A dirty flag guarded by the
 * instance lock reports pending work. The constructor sets it through invalidateAll, and
 * executeBindings clears it without updating any view.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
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
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

public class ProfileBindingImpl extends ProfileBinding {

    /**
     * Null: no included layouts are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to a bindings slot from 1 to 23. Slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ivArrow, 1);
        sViewsWithIds.put(ViewIds.dividerView, 2);
        sViewsWithIds.put(ViewIds.flContainer, 3);
        sViewsWithIds.put(ViewIds.tvProfileAge, 4);
        sViewsWithIds.put(ViewIds.avatar, 5);
        sViewsWithIds.put(ViewIds.ivLike, 6);
        sViewsWithIds.put(ViewIds.bottomDivider, 7);
        sViewsWithIds.put(ViewIds.tvTitle, 8);
        sViewsWithIds.put(ViewIds.sexAgeView, 9);
        sViewsWithIds.put(ViewIds.llFooter, 10);
        sViewsWithIds.put(ViewIds.tvProfileFooter, 11);
        sViewsWithIds.put(ViewIds.tvTag, 12);
        sViewsWithIds.put(ViewIds.tvProfileName, 13);
        sViewsWithIds.put(ViewIds.llTags, 14);
        sViewsWithIds.put(ViewIds.ivCorner, 15);
        sViewsWithIds.put(ViewIds.ivProfileAvatar, 16);
        sViewsWithIds.put(ViewIds.ivGender, 17);
        sViewsWithIds.put(ViewIds.ivVerified, 18);
        sViewsWithIds.put(ViewIds.ivIcon, 19);
        sViewsWithIds.put(ViewIds.flOverlay, 20);
        sViewsWithIds.put(ViewIds.minIcon, 21);
        sViewsWithIds.put(ViewIds.flipCameraIv, 22);
        sViewsWithIds.put(ViewIds.closeCameraIv, 23);
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings runs before the array constructor, so all views are found while the root tag is
     * still in place.
     */
    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 plus 23 id slots. This count must grow with sViewsWithIds.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Trace for slots whose ids differ from field names: slot 16 holds ViewIds.ivProfileAvatar
        // and becomes ivAvatar, slot 19 holds ViewIds.ivIcon and becomes ivBadge, and slot 7 holds
        // ViewIds.bottomDivider and becomes viewShadow. The argument position picks the field, the
        // index picks the view, and the cast must match that view's class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[17]
            , (View) bindings[2]
            , (ImageView) bindings[19]
            , (ImageView) bindings[15]
            , (UikitAvatarView) bindings[5]
            , (TextView) bindings[8]
            , (FrameLayout) bindings[20]
            , (TextView) bindings[12]
            , (View) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[6]
            , (UikitSexAgeView) bindings[9]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
        );
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Leaves a rebind requested, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions, executing only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, -1 or 1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // localFieldCount is 0, so no field change ever requests a rebind.
        return false;
    }
}
