/*
 * Converts chat room models from the NetEase NIM SDK into the app's own IM types.
 * toEnterChatRoomResult is the entry point: it builds an ImSession and hands the nested room info
 * and member to the two bean converters below. The member converter in turn uses toImMemberType
 * for the member's role. A nested object that is null in the SDK result stays null in the session.
 * Nothing is shared between calls, so each converter can be called on its own.
 */
package app.chatroom

import app.im.ImRoomInfoBean
import app.im.ImRoomMemberBean
import app.im.ImSession
import com.obrovan.core.im.common.enums.ImMemberType
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData

/**
 * The four named SDK types map one to one. For example, ADMIN gives ImMemberType.ADMIN.
 */
fun MemberType.toImMemberType() : ImMemberType = when (this) {
    MemberType.UNKNOWN -> ImMemberType.UNKNOWN
    MemberType.CREATOR -> ImMemberType.CREATOR
    MemberType.ADMIN -> ImMemberType.ADMIN
    MemberType.GUEST -> ImMemberType.GUEST
    // Every other member type counts as a normal member
    else -> ImMemberType.NORMAL
}


/**
 * The session keeps the status as its value rather than the SDK type.
 */
fun EnterChatRoomResultData.toEnterChatRoomResult() : ImSession {
    val session = ImSession(
        roomId,
        resCode,
        status.value,
        roomInfo?.toChatRoomInfo(),
        member?.toChatRoomMember()
    )
    return session
}

fun ChatRoomInfo.toChatRoomInfo() : ImRoomInfoBean {
    val imRoomInfoBean = ImRoomInfoBean().also { imRoomInfo ->
        imRoomInfo.roomId = roomId
        imRoomInfo.name = name
        imRoomInfo.announcement = announcement
        imRoomInfo.broadcastUrl = broadcastUrl
        imRoomInfo.creator = creator
        // Boolean flags are stored as ints: true becomes 1 and false becomes 0. The mute flag two
        // lines down follows the same rule.
        imRoomInfo.validFlag = if (isValid) 1 else 0
        imRoomInfo.onlineUserCount = onlineUserCount
        imRoomInfo.mute = if (isMute) 1 else 0
        imRoomInfo.extension = extension
        imRoomInfo.queueLevel = queueLevel
    }

    return imRoomInfoBean
}

fun ChatRoomMember.toChatRoomMember() : ImRoomMemberBean {

    val imRoomMember = ImRoomMemberBean().also { roomMemberBean ->
        roomMemberBean.roomId = roomId
        roomMemberBean.account = account
        // A null member type becomes UNKNOWN. It does not fall into the NORMAL branch that
        // toImMemberType uses for other unlisted types.
        roomMemberBean.type = memberType?.toImMemberType() ?: ImMemberType.UNKNOWN
        roomMemberBean.memberLevel = memberLevel
        roomMemberBean.nick = nick
        roomMemberBean.avatar = avatar
        roomMemberBean.extension = extension
        roomMemberBean.isOnline = isOnline
        roomMemberBean.inBlackList = isInBlackList
        roomMemberBean.isMuted = isMuted
        roomMemberBean.isValid = isValid
        roomMemberBean.enterTime = enterTime
        roomMemberBean.updateTime = updateTime
        roomMemberBean.isTempMuted = isTempMuted
        roomMemberBean.tempMuteDuration = tempMuteDuration
    }
    return imRoomMember
}
