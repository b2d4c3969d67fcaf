package res

import com.melnetia.jalralio.R

/** Resource ids read through DialogViewIds (their resources: res/values/shared-base.xml, res/layout). */
object DialogViewIds {
    @JvmField val actionButton: Int = R.id.actionButton
    @JvmField val actionIcon: Int = R.id.actionIcon
    @JvmField val actionBadge: Int = R.id.actionBadge
    @JvmField val actionTitle: Int = R.id.actionTitle
    @JvmField val composeContent: Int = R.id.composeContent
    @JvmField val composeAvatar: Int = R.id.composeAvatar
    @JvmField val composeName: Int = R.id.composeName
    @JvmField val composeView: Int = R.id.composeView
    @JvmField val composeEffect: Int = R.id.composeEffect
    @JvmField val listContent: Int = R.id.listContent
    @JvmField val roomClip: Int = R.id.roomClip
    @JvmField val roomLayoutOne: Int = R.id.roomLayoutOne
    @JvmField val roomLayoutTwo: Int = R.id.roomLayoutTwo
    @JvmField val roomLayoutThree: Int = R.id.roomLayoutThree
    @JvmField val obviRia: Int = R.id.obviRia
    @JvmField val roomImage: Int = R.id.roomImage
    @JvmField val roomStateOne: Int = R.id.roomStateOne
    @JvmField val roomStateTwo: Int = R.id.roomStateTwo
    @JvmField val roomStateThree: Int = R.id.roomStateThree
    @JvmField val roomStateFour: Int = R.id.roomStateFour
    @JvmField val roomStateFive: Int = R.id.roomStateFive
    @JvmField val roomTextOne: Int = R.id.roomTextOne
    @JvmField val roomTextTwo: Int = R.id.roomTextTwo
    @JvmField val roomTextThree: Int = R.id.roomTextThree
    @JvmField val roomTextFour: Int = R.id.roomTextFour
    @JvmField val spacerImageView: Int = R.id.spacerImageView
    @JvmField val spacer: Int = R.id.spacer
    @JvmField val design_bottom_sheet: Int = R.id.design_bottom_sheet
    @JvmField val IMAGE_VIEW: Int = R.id.IMAGE_VIEW
    @JvmField val avatar: Int = R.id.avatar
    @JvmField val infoImage: Int = R.id.infoImage
    @JvmField val infoName: Int = R.id.infoName
    @JvmField val infoSubtitle: Int = R.id.infoSubtitle
    @JvmField val infoTag: Int = R.id.infoTag
    // The member card (app.binding5.RoomMainBindingImpl, res/layout/dialog_live_member_detail.xml).
    @JvmField val cardDismissArea: Int = R.id.cardDismissArea
    @JvmField val cardMessageSpacer: Int = R.id.cardMessageSpacer
    @JvmField val cardAtButton: Int = R.id.cardAtButton
    @JvmField val cardEffectPlayerView: Int = R.id.cardEffectPlayerView
    @JvmField val cardCloseButton: Int = R.id.cardCloseButton
    @JvmField val cardMoreButton: Int = R.id.cardMoreButton
    @JvmField val cardFamilyLayout: Int = R.id.cardFamilyLayout
    @JvmField val cardNicknameText: Int = R.id.cardNicknameText
    @JvmField val cardGuardLevelImage: Int = R.id.cardGuardLevelImage
    @JvmField val cardReverseCardList: Int = R.id.cardReverseCardList
    @JvmField val cardBaseInfoLayout: Int = R.id.cardBaseInfoLayout
    @JvmField val cardIntroText: Int = R.id.cardIntroText
    @JvmField val cardMedalList: Int = R.id.cardMedalList
    @JvmField val cardTagsLayout: Int = R.id.cardTagsLayout
    @JvmField val cardUserMarkerList: Int = R.id.cardUserMarkerList
    @JvmField val cardFriendsLayout: Int = R.id.cardFriendsLayout
    @JvmField val cardFriendsIcon: Int = R.id.cardFriendsIcon
    @JvmField val cardMemberActionButton: Int = R.id.cardMemberActionButton
    @JvmField val cardAddFriendButton: Int = R.id.cardAddFriendButton
    @JvmField val cardMessageLayout: Int = R.id.cardMessageLayout
    @JvmField val cardManagerLayout: Int = R.id.cardManagerLayout
    @JvmField val cardOtherActionsLayout: Int = R.id.cardOtherActionsLayout
    @JvmField val cardMessageIcon: Int = R.id.cardMessageIcon
    @JvmField val cardMessageText: Int = R.id.cardMessageText
    @JvmField val cardFriendList: Int = R.id.cardFriendList
    @JvmField val cardLigarIcon: Int = R.id.cardLigarIcon
    @JvmField val cardLigarLayout: Int = R.id.cardLigarLayout
    @JvmField val cardNationFlagText: Int = R.id.cardNationFlagText
    @JvmField val cardAvatarView: Int = R.id.cardAvatarView
    @JvmField val cardGuardAvatarView: Int = R.id.cardGuardAvatarView
    @JvmField val cardFaceAuthIcon: Int = R.id.cardFaceAuthIcon
    @JvmField val cardGuardEmptyImage: Int = R.id.cardGuardEmptyImage
    // The room chat (app.binding5.BottomFloatChatBinding, LiveRoomItemBinding; res/layout/layout_ids_b.xml, layout_ids_a.xml).
    @JvmField val chatMsgView: Int = R.id.chatMsgView
    @JvmField val chatRecyclerView: Int = R.id.chatRecyclerView
    @JvmField val chatDivider: Int = R.id.chatDivider
    @JvmField val chatBottomBar: Int = R.id.chatBottomBar
    @JvmField val floatImageRight: Int = R.id.floatImageRight
    @JvmField val floatImageBottom: Int = R.id.floatImageBottom
    @JvmField val floatImageLeft: Int = R.id.floatImageLeft
    @JvmField val floatStateLayout: Int = R.id.floatStateLayout
    @JvmField val floatLayoutRoot: Int = R.id.floatLayoutRoot
    @JvmField val floatLayoutBottom: Int = R.id.floatLayoutBottom
    @JvmField val floatTitleText: Int = R.id.floatTitleText
    @JvmField val floatTextContent: Int = R.id.floatTextContent
}
