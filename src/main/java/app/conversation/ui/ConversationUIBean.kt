/*
 * Carries one conversation list row with a default for every field, so partial rows can be built.
 * Derived flags compare raw fields with fixed codes: conversationType strings pick the row kind,
 * and numeric fields map to live, online, rank and member states.
 */
package app.conversation.ui

import com.jalralio.data.bean.UserMarkerBean

/**
 * UI层使用的数据类，包含UI渲染所需的完整信息
 */
data class ConversationUIBean(
    val conversationId: String = "",
    val memberId: String = "",
    val memberName: String = "",
    val memberAvatar: String = "",
    val lastMessage: String = "",
    val lastMessageTime: String = "",
    val isHtmlContent: Boolean = false, // 消息内容是否为html
    val unreadCount: Int = 0,
    val conversationType: String = "",
    val rank: Int = 0,
    val online: Int = 0,
    val liveStatus: Int = 0, //是否在线直播
    val roomId: String = "",
    val liveId: String = "",
    val mode: Int = 0,
    val memberStatus: Int = 0,
    var sayHelloAvatars: List<String>? = null, // 和我打招呼的头像合集
    var userTags: List<UserMarkerBean>? = null, // 用户标签
    val recomId: String = "",
    val conversationTags: List<String>? = null,
    val isFaceAuth: Boolean = false,
    val isHeaderItem: Boolean = false
) {
    /**
     * Type checks are exact, case-sensitive string matches; the empty default matches none.
     */
    val isCtGroup: Boolean
        get() = conversationType == "ctgroup"

    val isCtFamilyList: Boolean
        get() = conversationType == "ctfamilylist"

    val isCtFollowsAndFans: Boolean
        get() = conversationType == "ctfollowsandfans"

    val isHeader: Boolean
        get() = isHeaderItem

    /**
     * Only 1 counts as live; 0 or any other value reads false.
     */
    val isLive: Boolean
        get() = liveStatus == 1

    val isCtNormal: Boolean
        get() = conversationType == "ctnormal"

    val isCtMatchmakerGroup: Boolean
        get() = conversationType == "ctmatchmakergroup"

    val isCtNotification: Boolean
        get() = conversationType == "ctnotification"

    val isOnline: Boolean
        get() = online == 1

    val isCtRecentVisitor: Boolean
        get() = conversationType == "ctrecentvisitor"

    val isCtSayHello: Boolean
        get() = conversationType == "ctsayhello"

    val isCtSystem: Boolean
        get() = conversationType == "ctsystem"

    /**
     * True only for rank exactly 1000; for example 999 or 1001 give false.
     */
    val isTopRanked: Boolean
        get() = rank == 1000

    val isActivityNotice: Boolean
        get() = conversationType == "ctactivitynotice"

    /**
     * Status 1 or 2 both count; 0, the default, does not.
     */
    val isMemberEngaged: Boolean
        get() = memberStatus == 2 || memberStatus == 1

    /**
     * Null tags give false instead of throwing, because the safe call result is compared with
     * true.
     */
    val hasMemberMatch: Boolean
        get() = conversationTags?.contains("member_match") == true

    val hasPreviewMedalDebris: Boolean
        get() = conversationTags?.contains("preview_medal_debris") == true
}
