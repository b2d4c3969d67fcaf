/*
 * Holds typed references to the views of the member detail dialog as final fields that the
 * constructor fills once. Each parameter goes to the field of the same name, in the same order as
 * the declarations. inflate supplies DataBindingUtil.getDefaultComponent() and goes through
 * inflateInternal, which asks ViewDataBinding.inflateInternal to inflate the layout and produce
 * the matching binding. RoomMainBindingImpl supplies every view, so adding or removing a view
 * means changing the field, the parameter, the assignment and the argument that subclass passes at
 * the same position.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

import com.google.android.flexbox.FlexboxLayout;
import com.obrovan.core.effect.queue.view.EffectQueuePlayerView;
import com.obrovan.live.view.banner.view.LiveInterceptEventConstraintLayout;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Abstract data binding for the layout LayoutIds.dialog_live_member_detail, holding 70 views. RoomMainBindingImpl builds
 * instances by reading each view out of a 70-entry array by position.
 */
public abstract class RoomMainBinding extends ViewDataBinding {

    @NonNull
    public final EffectQueuePlayerView effectPlayerView;
    @NonNull
    public final LiveInterceptEventConstraintLayout interceptLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * RoomMainBindingImpl fills this from objArr[24], the slot that sViewsWithIds assigns to
     * DialogViewIds.cardFriendsIcon.
     */
    @NonNull
    public final ImageView friendsIcon;
    @NonNull
    public final ConstraintLayout friendsLayout;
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
    /**
     * Read from objArr[65], which sViewsWithIds maps from DialogViewIds.cardNationFlagText.
     * imageBadge, declared just before it, reads the neighbouring index 64.
     */
    @NonNull
    public final TextView nationFlagText;
    @NonNull
    public final ImageView faceAuthIcon;
    @NonNull
    public final UikitAvatarView guardAvatarView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout otherActionsLayout;
    @NonNull
    public final ImageView imageCrown;
    @NonNull
    public final ImageView imageMinimize;
    @NonNull
    public final LinearLayout managerLayout;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final ImageView guardLevelImage;
    @NonNull
    public final ImageView imageGiftIcon;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final ImageView imageMore;
    @NonNull
    public final ImageView imageShare;
    /**
     * Reads objArr[49] while imageRightEnd reads objArr[48], so these two take their array slots
     * in the reverse of their field order.
     */
    @NonNull
    public final ImageView imageRightStart;
    @NonNull
    public final ImageView imageRightEnd;
    @NonNull
    public final ImageView guardEmptyImage;
    @NonNull
    public final TextView addFriendButton;
    /**
     * Reads objArr[2] in RoomMainBindingImpl, the slot after the root at 0 and the dismiss area at
     * 1.
     */
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final LinearLayout layoutActions;
    @NonNull
    public final LinearLayout layoutTags;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout ligarLayout;
    @NonNull
    public final LinearLayout stateContainer;
    @NonNull
    public final ConstraintLayout layoutBanner;
    @NonNull
    public final RelativeLayout familyLayout;
    @NonNull
    public final StateConstraintLayout memberActionButton;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout baseInfoLayout;
    @NonNull
    public final UikitAvatarView avatarView;
    /**
     * Filled from objArr[50], which sViewsWithIds maps from DialogViewIds.cardRecyclerSeats.
     */
    @NonNull
    public final RecyclerView recyclerSeats;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView imageSubIcon;
    @NonNull
    public final TextView textOption;
    @NonNull
    public final ImageView ligarIcon;
    @NonNull
    public final TextView textEntry;
    @NonNull
    public final RecyclerView reverseCardList;
    @NonNull
    public final RecyclerView friendList;
    @NonNull
    public final RecyclerView recyclerEmoji;
    @NonNull
    public final RecyclerView userMarkerList;
    @NonNull
    public final RecyclerView medalList;
    /**
     * Comes from objArr[3], mapped from DialogViewIds.cardMessageSpacer. It is the only Space in
     * the binding.
     */
    @NonNull
    public final Space messageSpacer;
    @NonNull
    public final TextView textRight;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView textInfo;
    /**
     * Comes from objArr[31], mapped from DialogViewIds.cardTextInfo4, while textInfo reads
     * objArr[13].
     */
    @NonNull
    public final TextView textInfo4;
    @NonNull
    public final TextView textTip;
    /**
     * Comes from objArr[4], mapped from DialogViewIds.cardAtButton. memberActionButton is the
     * other StateConstraintLayout field and comes from objArr[35].
     */
    @NonNull
    public final StateConstraintLayout atButton;
    /**
     * The five divider views read objArr[54], [56], [58], [62] and [51] in field order, so
     * dividerRight does not follow the ascending run of the other four.
     */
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
    /**
     * Comes from objArr[1], the lowest index sViewsWithIds assigns, mapped from
     * DialogViewIds.cardDismissArea.
     */
    @NonNull
    public final View dismissArea;
    /**
     * RoomMainBindingImpl clears this view's tag right after the super call, before it calls
     * setRootTag.
     */
    @NonNull
    public final RelativeLayout layoutOverlay;

    /**
     * Stores each argument unchanged and checks none of them. A call must list the views in
     * exactly the field order, because several neighbouring parameters share a type and a shifted
     * argument would still compile.
     */
    public RoomMainBinding(Object obj, View view, int i, EffectQueuePlayerView effectPlayerView, LiveInterceptEventConstraintLayout interceptLayout,
            ConstraintLayout contentLayout, ImageView friendsIcon, ConstraintLayout friendsLayout, ImageView imageLeftBadge, TextView textLeftTitle, ImageView imageLeftArrow,
            TextView textLeftSubtitle, ImageView imageBadge, TextView nationFlagText, ImageView faceAuthIcon, UikitAvatarView guardAvatarView, ImageView closeButton,
            LinearLayout otherActionsLayout, ImageView imageCrown, ImageView imageMinimize, LinearLayout managerLayout, ImageView moreButton,
            FlexboxLayout tagsLayout, ImageView guardLevelImage, ImageView imageGiftIcon, ImageView imageClose, ImageView imageMore,
            ImageView imageShare, ImageView imageRightStart, ImageView imageRightEnd, ImageView guardEmptyImage, TextView addFriendButton,
            ConstraintLayout layoutTop, LinearLayout layoutActions, LinearLayout layoutTags, LinearLayout layoutHeader, LinearLayout ligarLayout,
            LinearLayout stateContainer, ConstraintLayout layoutBanner, RelativeLayout familyLayout, StateConstraintLayout memberActionButton, FrameLayout frameContainer,
            LinearLayout baseInfoLayout, UikitAvatarView avatarView, RecyclerView recyclerSeats, LinearLayout messageLayout, ImageView messageIcon, TextView messageText,
            ImageView imageSubIcon, TextView textOption, ImageView ligarIcon, TextView textEntry, RecyclerView reverseCardList, RecyclerView friendList, RecyclerView recyclerEmoji,
            RecyclerView userMarkerList, RecyclerView medalList, Space messageSpacer, TextView textRight, TextView introText, TextView textCount, TextView nicknameText,
            TextView textInfo, TextView textInfo4, TextView textTip, StateConstraintLayout atButton, View dividerMain, View dividerSide,
            View dividerFooter, View dividerEntry, View dividerRight, View dismissArea, RelativeLayout layoutOverlay) {
        // obj is the binding component, view is the root of the inflated layout, and i is the
        // number of local fields ViewDataBinding observes. RoomMainBindingImpl passes 0 for i,
        // which agrees with its onFieldChange always returning false.
        super(obj, view, i);
        this.effectPlayerView = effectPlayerView;
        this.interceptLayout = interceptLayout;
        this.contentLayout = contentLayout;
        this.friendsIcon = friendsIcon;
        this.friendsLayout = friendsLayout;
        this.imageLeftBadge = imageLeftBadge;
        this.textLeftTitle = textLeftTitle;
        this.imageLeftArrow = imageLeftArrow;
        this.textLeftSubtitle = textLeftSubtitle;
        this.imageBadge = imageBadge;
        this.nationFlagText = nationFlagText;
        this.faceAuthIcon = faceAuthIcon;
        this.guardAvatarView = guardAvatarView;
        this.closeButton = closeButton;
        this.otherActionsLayout = otherActionsLayout;
        this.imageCrown = imageCrown;
        this.imageMinimize = imageMinimize;
        this.managerLayout = managerLayout;
        this.moreButton = moreButton;
        this.tagsLayout = tagsLayout;
        this.guardLevelImage = guardLevelImage;
        this.imageGiftIcon = imageGiftIcon;
        this.imageClose = imageClose;
        this.imageMore = imageMore;
        this.imageShare = imageShare;
        this.imageRightStart = imageRightStart;
        this.imageRightEnd = imageRightEnd;
        this.guardEmptyImage = guardEmptyImage;
        this.addFriendButton = addFriendButton;
        this.layoutTop = layoutTop;
        this.layoutActions = layoutActions;
        this.layoutTags = layoutTags;
        this.layoutHeader = layoutHeader;
        this.ligarLayout = ligarLayout;
        this.stateContainer = stateContainer;
        this.layoutBanner = layoutBanner;
        this.familyLayout = familyLayout;
        this.memberActionButton = memberActionButton;
        this.frameContainer = frameContainer;
        this.baseInfoLayout = baseInfoLayout;
        this.avatarView = avatarView;
        this.recyclerSeats = recyclerSeats;
        this.messageLayout = messageLayout;
        this.messageIcon = messageIcon;
        this.messageText = messageText;
        this.imageSubIcon = imageSubIcon;
        this.textOption = textOption;
        this.ligarIcon = ligarIcon;
        this.textEntry = textEntry;
        this.reverseCardList = reverseCardList;
        this.friendList = friendList;
        this.recyclerEmoji = recyclerEmoji;
        this.userMarkerList = userMarkerList;
        this.medalList = medalList;
        this.messageSpacer = messageSpacer;
        this.textRight = textRight;
        this.introText = introText;
        this.textCount = textCount;
        this.nicknameText = nicknameText;
        this.textInfo = textInfo;
        this.textInfo4 = textInfo4;
        this.textTip = textTip;
        this.atButton = atButton;
        this.dividerMain = dividerMain;
        this.dividerSide = dividerSide;
        this.dividerFooter = dividerFooter;
        this.dividerEntry = dividerEntry;
        this.dividerRight = dividerRight;
        this.dismissArea = dismissArea;
        this.layoutOverlay = layoutOverlay;
    }

    /**
     * The result of ViewDataBinding.inflateInternal is cast to RoomMainBinding, so a layout that yields a
     * different binding type throws ClassCastException here. viewGroup may be null, unlike in the
     * inflate helpers of the view-binding classes.
     */
    @Deprecated
    public static RoomMainBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z is forwarded as the attach-to-parent flag, and obj as the binding component that the
        // generated binding receives.
        return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.dialog_live_member_detail, viewGroup, z, obj);
    }

    @NonNull
    public static RoomMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Differs from inflateInternal only in its last argument, which comes from
        // DataBindingUtil.getDefaultComponent() instead of from the caller.
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
