package com.obrovan.core.liveroom.repo.bean

/**
 * @Description 嘉宾各个功能权限控制
 */
data class PermissionControlState(
//    上麦和下麦
    val micOperate: Boolean = false,
//  申请上麦
    val applyForMic: Boolean = false,
//  欢笑广播
    val laughter: Boolean = false,
//  禁言
    val noTalk: Boolean = false,
//  私聊
    val toPrivate: Boolean = false,
//    流量表
    val flowCardEntrance: Boolean = false,
//    更多工具
    val moreTools: Boolean = false,
    val autoInvite: Boolean = false,
    val applyNum: Boolean = false,
//    Entry: video invite and request, audio invite and accept, mic prop, taking off mic, audio check, kick-off
    val canInviteVideo: Boolean = false,
    val canRequestVideo: Boolean = false,
    val canInviteAudio: Boolean = false,
    val canAcceptAudio: Boolean = false,
    val canOpenMicProp: Boolean = false,
    val canOffMic: Boolean = false,
    val canCheckAudio: Boolean = false,
    val canKickOff: Boolean = false,
)
