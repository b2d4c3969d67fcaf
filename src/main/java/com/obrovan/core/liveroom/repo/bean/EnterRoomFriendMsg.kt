package com.obrovan.core.liveroom.repo.bean

/**
 * 进房消息：左右两侧头像及中间的富文本内容
 */
class EnterRoomFriendMsg(
    var leftAvatar: String? = null,
    var rightAvatar: String? = null,
    var richContent: String? = null,
) : AbsChatRoomMsg(AbsChatRoomMsg.Type.ENTER_ROOM)
