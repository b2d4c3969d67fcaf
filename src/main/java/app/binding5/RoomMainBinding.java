package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

import com.google.android.flexbox.FlexboxLayout;
import com.obrovan.core.effect.queue.view.EffectQueuePlayerView;
import com.obrovan.core.liveroom.ui.weidget.InterceptEventConstraintLayout;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Abstract data binding for the layout LayoutIds.c, holding 70 views. RoomMainBindingImpl builds
 * instances by reading each view out of a 70-entry array by position.
 */
public abstract class RoomMainBinding extends ViewDataBinding {

    @NonNull
    public final EffectQueuePlayerView effectQueuePlayer;
    @NonNull
    public final InterceptEventConstraintLayout interceptLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageLeftIcon;
    @NonNull
    public final ConstraintLayout layoutLeft;
    @NonNull
    public final ImageView imageLeftBadge;
    @NonNull
    public final TextView textLeftTitle;
    @NonNull
    public final ImageView imageLeftArrow;
    @NonNull
    public final TextView textLeftSubtitle;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final TextView textBadge;
    @NonNull
    public final ImageView imageTag;
    @NonNull
    public final UikitAvatarView avatarSmall;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final LinearLayout layoutActions;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final ImageView imageMinimize;
    @NonNull
    public final LinearLayout layoutButtons;
    @NonNull
    public final ImageView imageMore;
    @NonNull
    public final FlexboxLayout flexTags;
    @NonNull
    public final ImageView imageFrame;
    @NonNull
    public final ImageView imageMiddle;
    @NonNull
    public final ImageView imageMiddleStart;
    @NonNull
    public final ImageView imageMiddleCenter;
    @NonNull
    public final ImageView imageMiddleEnd;
    @NonNull
    public final ImageView imageRightStart;
    @NonNull
    public final ImageView imageRightEnd;
    @NonNull
    public final ImageView imageCorner;
    @NonNull
    public final TextView textStateButton;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final LinearLayout layoutPublic;
    @NonNull
    public final LinearLayout layoutExtra;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutFooter;
    @NonNull
    public final LinearLayout layoutFooterBar;
    @NonNull
    public final ConstraintLayout layoutMiddle;
    @NonNull
    public final RelativeLayout layoutRelative;
    @NonNull
    public final StateConstraintLayout stateButton;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final UikitAvatarView avatarLarge;
    @NonNull
    public final RecyclerView listRight;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final ImageView imageAction;
    @NonNull
    public final TextView textAction;
    @NonNull
    public final ImageView imageOption;
    @NonNull
    public final TextView textOption;
    @NonNull
    public final ImageView imageEntry;
    @NonNull
    public final TextView textEntry;
    @NonNull
    public final RecyclerView listMain;
    @NonNull
    public final RecyclerView listSide;
    @NonNull
    public final RecyclerView listFooter;
    @NonNull
    public final RecyclerView listBadges;
    @NonNull
    public final RecyclerView listTags;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView textRight;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textInfo;
    @NonNull
    public final TextView textMiddle;
    @NonNull
    public final TextView textTip;
    @NonNull
    public final StateConstraintLayout stateContainer;
    @NonNull
    public final View dividerMain;
    @NonNull
    public final View dividerSide;
    @NonNull
    public final View dividerFooter;
    @NonNull
    public final View dividerEntry;
    @NonNull
    public final View dividerRight;
    @NonNull
    public final View maskView;
    /**
     * This is the root view. RoomMainBindingImpl fills it from index 0 of its array and clears its
     * tag.
     */
    @NonNull
    public final RelativeLayout layoutOverlay;

    /**
     * Positional constructor: the 70 view parameters are in exactly the order in which the
     * subclass passes its array entries. Inserting or swapping one parameter silently shifts every
     * later view into the wrong field, and that only fails where a cast no longer matches. obj,
     * view and i are passed to ViewDataBinding unchanged.
     */
    public RoomMainBinding(Object obj, View view, int i, EffectQueuePlayerView effectQueuePlayer, InterceptEventConstraintLayout interceptLayout,
            ConstraintLayout contentLayout, ImageView imageLeftIcon, ConstraintLayout layoutLeft, ImageView imageLeftBadge, TextView textLeftTitle, ImageView imageLeftArrow,
            TextView textLeftSubtitle, ImageView imageBadge, TextView textBadge, ImageView imageTag, UikitAvatarView avatarSmall, ImageView imageBack,
            LinearLayout layoutActions, ImageView imageShare, ImageView imageMinimize, LinearLayout layoutButtons, ImageView imageMore,
            FlexboxLayout flexTags, ImageView imageFrame, ImageView imageMiddle, ImageView imageMiddleStart, ImageView imageMiddleCenter,
            ImageView imageMiddleEnd, ImageView imageRightStart, ImageView imageRightEnd, ImageView imageCorner, TextView textStateButton,
            ConstraintLayout layoutTop, LinearLayout layoutPublic, LinearLayout layoutExtra, LinearLayout layoutHeader, LinearLayout layoutFooter,
            LinearLayout layoutFooterBar, ConstraintLayout layoutMiddle, RelativeLayout layoutRelative, StateConstraintLayout stateButton, FrameLayout frameContainer,
            LinearLayout layoutInfo, UikitAvatarView avatarLarge, RecyclerView listRight, LinearLayout layoutBottom, ImageView imageAction, TextView textAction,
            ImageView imageOption, TextView textOption, ImageView imageEntry, TextView textEntry, RecyclerView listMain, RecyclerView listSide, RecyclerView listFooter,
            RecyclerView listBadges, RecyclerView listTags, Space spacer, TextView textRight, TextView textDesc, TextView textCount, TextView textName,
            TextView textInfo, TextView textMiddle, TextView textTip, StateConstraintLayout stateContainer, View dividerMain, View dividerSide,
            View dividerFooter, View dividerEntry, View dividerRight, View maskView, RelativeLayout layoutOverlay) {
        super(obj, view, i);
        this.effectQueuePlayer = effectQueuePlayer;
        this.interceptLayout = interceptLayout;
        this.contentLayout = contentLayout;
        this.imageLeftIcon = imageLeftIcon;
        this.layoutLeft = layoutLeft;
        this.imageLeftBadge = imageLeftBadge;
        this.textLeftTitle = textLeftTitle;
        this.imageLeftArrow = imageLeftArrow;
        this.textLeftSubtitle = textLeftSubtitle;
        this.imageBadge = imageBadge;
        this.textBadge = textBadge;
        this.imageTag = imageTag;
        this.avatarSmall = avatarSmall;
        this.imageBack = imageBack;
        this.layoutActions = layoutActions;
        this.imageShare = imageShare;
        this.imageMinimize = imageMinimize;
        this.layoutButtons = layoutButtons;
        this.imageMore = imageMore;
        this.flexTags = flexTags;
        this.imageFrame = imageFrame;
        this.imageMiddle = imageMiddle;
        this.imageMiddleStart = imageMiddleStart;
        this.imageMiddleCenter = imageMiddleCenter;
        this.imageMiddleEnd = imageMiddleEnd;
        this.imageRightStart = imageRightStart;
        this.imageRightEnd = imageRightEnd;
        this.imageCorner = imageCorner;
        this.textStateButton = textStateButton;
        this.layoutTop = layoutTop;
        this.layoutPublic = layoutPublic;
        this.layoutExtra = layoutExtra;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.layoutFooterBar = layoutFooterBar;
        this.layoutMiddle = layoutMiddle;
        this.layoutRelative = layoutRelative;
        this.stateButton = stateButton;
        this.frameContainer = frameContainer;
        this.layoutInfo = layoutInfo;
        this.avatarLarge = avatarLarge;
        this.listRight = listRight;
        this.layoutBottom = layoutBottom;
        this.imageAction = imageAction;
        this.textAction = textAction;
        this.imageOption = imageOption;
        this.textOption = textOption;
        this.imageEntry = imageEntry;
        this.textEntry = textEntry;
        this.listMain = listMain;
        this.listSide = listSide;
        this.listFooter = listFooter;
        this.listBadges = listBadges;
        this.listTags = listTags;
        this.spacer = spacer;
        this.textRight = textRight;
        this.textDesc = textDesc;
        this.textCount = textCount;
        this.textName = textName;
        this.textInfo = textInfo;
        this.textMiddle = textMiddle;
        this.textTip = textTip;
        this.stateContainer = stateContainer;
        this.dividerMain = dividerMain;
        this.dividerSide = dividerSide;
        this.dividerFooter = dividerFooter;
        this.dividerEntry = dividerEntry;
        this.dividerRight = dividerRight;
        this.maskView = maskView;
        this.layoutOverlay = layoutOverlay;
    }

    /**
     * The result of ViewDataBinding.p is cast to RoomMainBinding, so a layout that yields a
     * different binding type throws ClassCastException here. viewGroup may be null, unlike in the
     * inflate helpers of the view-binding classes.
     */
    @Deprecated
    public static RoomMainBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (RoomMainBinding) ViewDataBinding.p(layoutInflater, LayoutIds.c, viewGroup, z, obj);
    }

    @NonNull
    public static RoomMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Differs from inflateInternal only in its last argument, which comes from
        // androidx.databinding.f_2.d() instead of from the caller.
        return inflateInternal(layoutInflater, viewGroup, z, androidx.databinding.f_2.d());
    }
}
