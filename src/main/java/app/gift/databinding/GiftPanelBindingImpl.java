/*
 * Provides the concrete binding for the gift panel. A static table maps each view's resource id to
 * a slot index. ViewDataBinding.mapBindings walks the inflated tree once and fills a 49-slot array
 * from that table, and the second constructor casts each slot to the type the parent constructor
 * expects, in parameter order. The layout has no variables and no observable fields, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings clears that flag
 * without writing to any view.
 */
package app.gift.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.design.WidgetIds;

public class GiftPanelBindingImpl extends GiftPanelBinding  {

    /**
     * A null value tells mapBindings that this layout contains no included layouts to bind.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids and values are slot indices 1 to 48, each used once. Slot 0 does
     * not appear in the table; the constructor reads it as the root content layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetIds.panelStateLayout, 1);
        sViewsWithIds.put(WidgetIds.panelComboFrame, 2);
        sViewsWithIds.put(WidgetIds.panelGiftInfoLayout, 3);
        sViewsWithIds.put(WidgetIds.panelGiftRecycler, 4);
        sViewsWithIds.put(WidgetIds.panelLeftDivider, 5);
        sViewsWithIds.put(WidgetIds.panelIconImage, 6);
        sViewsWithIds.put(WidgetIds.panelShadowView, 7);
        sViewsWithIds.put(WidgetIds.panelPrimaryGroup, 8);
        sViewsWithIds.put(WidgetIds.panelRightDivider, 9);
        sViewsWithIds.put(WidgetIds.panelAvatarImage, 10);
        sViewsWithIds.put(WidgetIds.panelCountText, 11);
        sViewsWithIds.put(WidgetIds.panelSecondaryGroup, 12);
        sViewsWithIds.put(WidgetIds.panelHeaderLayout, 13);
        sViewsWithIds.put(WidgetIds.panelGarvoVel, 14);
        sViewsWithIds.put(WidgetIds.panelContentLayout, 15);
        sViewsWithIds.put(WidgetIds.panelSendText, 16);
        sViewsWithIds.put(WidgetIds.panelMaskView, 17);
        sViewsWithIds.put(WidgetIds.panelTouchView, 18);
        sViewsWithIds.put(WidgetIds.panelGiftPager, 19);
        sViewsWithIds.put(WidgetIds.panelFragmentContainer, 20);
        sViewsWithIds.put(WidgetIds.panelBackgroundView, 21);
        sViewsWithIds.put(WidgetIds.panelBottomLayout, 22);
        sViewsWithIds.put(WidgetIds.panelBadgeImage, 23);
        sViewsWithIds.put(WidgetIds.panelBalanceText, 24);
        sViewsWithIds.put(WidgetIds.panelArrowImage, 25);
        sViewsWithIds.put(WidgetIds.panelTabLayout, 26);
        sViewsWithIds.put(WidgetIds.panelFooterLayout, 27);
        sViewsWithIds.put(WidgetIds.panelTitleText, 28);
        sViewsWithIds.put(WidgetIds.panelCloseButton, 29);
        sViewsWithIds.put(WidgetIds.panelNameText, 30);
        sViewsWithIds.put(WidgetIds.panelLuckyNumberView, 31);
        sViewsWithIds.put(WidgetIds.panelFrame, 32);
        sViewsWithIds.put(WidgetIds.panelSendFrame, 33);
        sViewsWithIds.put(WidgetIds.panelSendButton, 34);
        sViewsWithIds.put(WidgetIds.panelBottomPanel, 35);
        sViewsWithIds.put(WidgetIds.panelCoinIcon, 36);
        sViewsWithIds.put(WidgetIds.panelPriceText, 37);
        sViewsWithIds.put(WidgetIds.panelContentBarrier, 38);
        sViewsWithIds.put(WidgetIds.panelBottomFrame, 39);
        sViewsWithIds.put(WidgetIds.panelDividerView, 40);
        sViewsWithIds.put(WidgetIds.panelGiftImage, 41);
        sViewsWithIds.put(WidgetIds.panelSideLayout, 42);
        sViewsWithIds.put(WidgetIds.panelCountdownText, 43);
        sViewsWithIds.put(WidgetIds.panelSendIcon, 44);
        sViewsWithIds.put(WidgetIds.panelTopFrame, 45);
        sViewsWithIds.put(WidgetIds.giftPanelImgRule, 46);
        sViewsWithIds.put(WidgetIds.rlRuleH5TopLine, 47);
        sViewsWithIds.put(WidgetIds.giftPanelH5RulePlaceHolder, 48);
    }

    public GiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 49 here is the array size and must stay one above the largest index in sViewsWithIds
        // (48). A view added at index 49 without raising it would have nowhere to go in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    public GiftPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are passed because nothing in the layout is observed. Each
        // cast must match the view's real class: for example, slot 19 must hold a
        // NonScrollableViewPager, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.FrameLayout) bindings[39]
            , (android.view.View) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.Barrier) bindings[38]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[44]
            , (com.obrovan.core.uikit.view.UikitImageView) bindings[10]
            , (com.obrovan.core.uikit.view.stateview.StateRelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[42]
            , (com.obrovan.gift_panel.giftpanel.ui.view.LongPressGiftRepeatSendView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (com.obrovan.core.liveroom.ui.common.LuckyGoldNumberView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (com.obrovan.gift_panel.giftpanel.ui.tab.GiftTabLayout) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (com.obrovan.gift_panel.giftpanel.ui.view.NonScrollableViewPager) bindings[19]
            , (android.widget.ImageView) bindings[46]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[48]
            );
        // Once mapBindings has placed the root content view in slot 0, the tag the layout gave it
        // is cleared.
        rootContent.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // This call comes last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is the only dirty state this binding has, since it has no variables, so
                // plain assignment is enough instead of OR-ing in a bit.
                mDirtyFlags = 0x1L;
        }
        // ViewDataBinding schedules executeBindings in response, instead of running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same monitor that invalidateAll and executeBindings hold when
            // they write, so it sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole update; there are no expressions whose results would
            // be written to views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any variable id without storing anything, so a caller setting a variable is
     * never told that it is unknown.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * With no observed fields, a change notification never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
