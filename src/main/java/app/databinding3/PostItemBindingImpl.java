/*
 * Concrete binding for post_item, with no variables and no expressions. Its static map ties each
 * view id to a slot in a 45-element array. The two-argument constructor has mapBindings walk the
 * view tree and fill that array. The three-argument constructor then hands the slots to
 * PostItemBinding and keeps slot 0 as the root. dirtyFlags is the only mutable state:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it with nothing to
 * apply, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.MomentFragmentIds;

public class PostItemBindingImpl extends PostItemBinding {

    /**
     * Passed to mapBindings as the included-layout table; null means no included layouts are
     * mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are slot indexes, from 1 to 44, leaving 0 for the root. A
     * second put with an existing id replaces the earlier slot, so each id may appear once.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(MomentFragmentIds.double_click_layout, 1);
        viewIdMap.put(MomentFragmentIds.constraint_container_two, 2);
        viewIdMap.put(MomentFragmentIds.custom_video_view, 3);
        viewIdMap.put(MomentFragmentIds.empty_control_video_view, 4);
        viewIdMap.put(MomentFragmentIds.fifth_image_view, 5);
        // Slot 6 becomes the videoLoading field.
        viewIdMap.put(MomentFragmentIds.post_loading_view, 6);
        viewIdMap.put(MomentFragmentIds.image_indicator_view, 7);
        viewIdMap.put(MomentFragmentIds.frame_layout_two, 8);
        viewIdMap.put(MomentFragmentIds.frame_layout_three, 9);
        viewIdMap.put(MomentFragmentIds.constraint_container, 10);
        viewIdMap.put(MomentFragmentIds.state_text_view, 11);
        viewIdMap.put(MomentFragmentIds.relative_container_two, 12);
        viewIdMap.put(MomentFragmentIds.eighth_image_view, 13);
        viewIdMap.put(MomentFragmentIds.ninth_image_view, 14);
        viewIdMap.put(MomentFragmentIds.linear_layout_six, 15);
        viewIdMap.put(MomentFragmentIds.relative_container, 16);
        viewIdMap.put(MomentFragmentIds.live_video_svg_view, 17);
        viewIdMap.put(MomentFragmentIds.first_image_view, 18);
        viewIdMap.put(MomentFragmentIds.second_image_view, 19);
        viewIdMap.put(MomentFragmentIds.live_video_svg_view_two, 20);
        viewIdMap.put(MomentFragmentIds.sixth_image_view, 21);
        viewIdMap.put(MomentFragmentIds.linear_layout_four, 22);
        viewIdMap.put(MomentFragmentIds.text_view_two, 23);
        viewIdMap.put(MomentFragmentIds.text_view_five, 24);
        viewIdMap.put(MomentFragmentIds.scroll_view, 25);
        viewIdMap.put(MomentFragmentIds.expandable_emoji_text_view, 26);
        viewIdMap.put(MomentFragmentIds.frame_layout_four, 27);
        viewIdMap.put(MomentFragmentIds.linear_layout_two, 28);
        viewIdMap.put(MomentFragmentIds.seventh_image_view, 29);
        viewIdMap.put(MomentFragmentIds.text_view_one, 30);
        viewIdMap.put(MomentFragmentIds.fourth_image_view, 31);
        viewIdMap.put(MomentFragmentIds.divider, 32);
        viewIdMap.put(MomentFragmentIds.linear_layout_three, 33);
        viewIdMap.put(MomentFragmentIds.linear_layout_five, 34);
        viewIdMap.put(MomentFragmentIds.laud_button, 35);
        viewIdMap.put(MomentFragmentIds.text_view_three, 36);
        viewIdMap.put(MomentFragmentIds.linear_layout_one, 37);
        viewIdMap.put(MomentFragmentIds.third_image_view, 38);
        viewIdMap.put(MomentFragmentIds.text_view_four, 39);
        viewIdMap.put(MomentFragmentIds.svga_image_view_two, 40);
        viewIdMap.put(MomentFragmentIds.comment_view, 41);
        viewIdMap.put(MomentFragmentIds.comment_input_view, 42);
        viewIdMap.put(MomentFragmentIds.svga_image_view, 43);
        viewIdMap.put(MomentFragmentIds.frame_layout_one, 44);
    }

    /**
     * Same object as bindings[0]. PostItemBinding declares no field for the root, so it is kept
     * here.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public PostItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is slot 0 for the root plus the 44 mapped ids. A new entry in viewIdMap needs this
        // count raised so its index stays inside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, includes, viewIdMap));
    }

    public PostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the base constructor by position, not by slot. The first is slot 42
        // (commentInputView) and the third is slot 18 (avatarImage). A slot passed to the wrong
        // same-typed parameter still compiles.
        super(bindingComponent, root, 0
                , (com.jalralio.feature.moment.display.view.input.PostCommentInputView) bindings[42]
                , (com.obrovan.core.uikit.view.UiKitSVGAImageView) bindings[43]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[5]
                , (com.jalralio.feature.moment.display.view.ImageIndicatorView) bindings[7]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[22]
                , (com.jalralio.feature.moment.display.view.PostLaudButton) bindings[35]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[15]
                , (com.jalralio.feature.moment.common.view.NewDoubleClickLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[44]
                , (com.obrovan.core.uikit.view.UiKitLiveVideoSvgView) bindings[17]
                , (com.jalralio.feature.moment.display.view.PostCommentView) bindings[41]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.ScrollView) bindings[25]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[9]
                , (com.obrovan.core.uikit.view.UiKitLiveVideoSvgView) bindings[20]
                , (com.obrovan.core.uikit.view.UiKitSVGAImageView) bindings[40]
                , (android.widget.TextView) bindings[30]
                , (com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView) bindings[26]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[24]
                , (android.widget.FrameLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.obrovan.core.uikit.view.UiKitLoadingView) bindings[6]
                , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[11]
                , (android.view.View) bindings[32]
                , (com.jalralio.feature.moment.display.view.PostEmptyControlVideoView) bindings[4]
                , (com.jalralio.feature.moment.display.view.PostCustomVideoView) bindings[3]
        );
        // Slot 0 is the root as placed by mapBindings; the cast requires post_item's root to be a
        // ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once the slots are mapped, leaving it free for other use.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be recovered from the view
        // later.
        setRootTag(root);
        // Runs last so every field is already set before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags holds this object's lock, so a change made on one
        // thread is seen by the others.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Starts at -1, which hasPendingBindings counts as pending. The constructor's invalidateAll
     * then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because the layout has no expressions to write into the views.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, meaning this layout declares no variable to set.
        return false;
    }

}
