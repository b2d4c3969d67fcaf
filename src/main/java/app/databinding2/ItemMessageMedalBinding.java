/*
 * Binds a larger layout of sixteen mapped children, including images, texts, two RecyclerViews, a
 * card, a video view and an age view, and passes them all to the ViewBindingBase constructor. The
 * mapping array is indexed by registration slot, while that constructor takes the views in its own
 * order, so each argument picks its slot by index. A single lock-guarded dirty flag is set at
 * construction and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.jalralio.feature.foundation.view.PostVideoView;

import member.privileges.IdRes;

public class ItemMessageMedalBinding extends ViewBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Registers the 16 child ids at slots 1 to 16; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout root;
    /**
     * -1 has every bit set, so hasPendingBindings is true before the constructor runs
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(IdRes.iv_icon, 1);
        viewsWithIds.put(IdRes.cl_content, 2);
        viewsWithIds.put(IdRes.tv_title, 3);
        viewsWithIds.put(IdRes.iv_cover, 4);
        viewsWithIds.put(IdRes.sex_age_view, 5);
        viewsWithIds.put(IdRes.state_layout, 6);
        viewsWithIds.put(IdRes.iv_more, 7);
        viewsWithIds.put(IdRes.tv_content, 8);
        viewsWithIds.put(IdRes.rv_top, 9);
        viewsWithIds.put(IdRes.tv_label, 10);
        viewsWithIds.put(IdRes.iv_tag, 11);
        viewsWithIds.put(IdRes.iv_flag, 12);
        viewsWithIds.put(IdRes.tv_time, 13);
        viewsWithIds.put(IdRes.rv_bottom, 14);
        viewsWithIds.put(IdRes.card_video, 15);
        viewsWithIds.put(IdRes.post_video_view, 16);
    }

    public ItemMessageMedalBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // 17 slots: sixteen registered ids plus the root at index 0.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 17, includes, viewsWithIds));
    }

    public ItemMessageMedalBinding(DataBindingComponent bindings, View root, Object[] bindingRets) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // state_layout at slot 6 comes first and post_video_view at slot 16 second, while the four
        // text views come last as slots 3, 13, 8 and 10. Adding or moving a registered id means
        // updating the matching index and cast here.
        super(bindings, root, 0, (StateConstraintLayout) bindingRets[6], (PostVideoView) bindingRets[16]
                , (ImageView) bindingRets[1], (ImageView) bindingRets[4], (ImageView) bindingRets[7]
                , (ImageView) bindingRets[12], (ImageView) bindingRets[11], (ConstraintLayout) bindingRets[2]
                , (CardView) bindingRets[15], (RecyclerView) bindingRets[14], (RecyclerView) bindingRets[9]
                , (UikitSexAgeView) bindingRets[5], (TextView) bindingRets[3], (TextView) bindingRets[13]
                , (TextView) bindingRets[8], (TextView) bindingRets[10]);
        // The outer root is kept as its own field; the superclass receives only the sixteen
        // children.
        this.root = (ConstraintLayout) bindingRets[0];
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag bit used by this binding and then requests a rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No variables or observable fields are bound in this layout.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The rebind has no views to update; clearing the flag is all it does.
            this.dirtyFlags = 0;
        }
    }

}
