package com.obrovan.core.liveroom.repo.bean

/**
 * 聊天室置底消息，显示在聊天室最下面的消息
 *
 * @param contentList 消息内容
 * @param leftIcon 置底消息左侧显示icon地址
 * @param displayTime 消息的展示时长，默认3s
 * @param onClick 消息点击回调
 */
class BottomFloatChatMsg(
    var contentList: List<Any>? = null,
    var leftIcon: String? = null,
    var displayTime: Long = 3000,
    var rightImageUrl: String? = null,
    var onLeftClick: ((Any) -> Unit)? = null,
    var onClick: ((Any) -> Unit)? = null,
    var eventName: String? = null,
    var filterMemberList: List<String>? = null
) : AbsChatRoomMsg(AbsChatRoomMsg.Type.CUSTOM)
