package com.obrovan.core.liveroom.repo.bean

import com.obrovan.data.live.datasource.server.response.RoomMemberBean

/** The room control messages ControlMsgRepoImpl reads from the chat room, with the fields it fills. */
class EnternRoomMsg : AbsControlMsg(Type.ENTER_ROOM)

class UpdateRoomMsg : AbsControlMsg(Type.UPDATE_ROOM)

class FamilyEndControlMsg : AbsControlMsg(Type.FAMILY_PK_END)

class RoomNameUpdateMsg(val text: String) : AbsControlMsg(Type.CP_ROOM_NAME_UPDATE)

/** LIVE_ROOM_MEMBER_COUNT: the online count; ts is 0 unless the server asks for expiry checks. */
class RoomTopOffMicMembers(val liveId: String, val count: Int, val ts: Long) : AbsControlMsg(Type.LIVE_ROOM_MEMBER_COUNT)

class UpdateLiveRoomIntimacyScoreMsg(val scoreMap: Map<String, Int>?, val totalIntimacy: Int) :
    AbsControlMsg(Type.VIDEO_ROOM_GROWUP_SCORE_CHANGE)

class ReceiveApplyControlMsg(val micId: Int, val micType: String, val memberId: String, val member: RoomMemberBean?) :
    AbsControlMsg(Type.APPLY)

class ReceiveReceptionControlMsg(
    val micId: Int, val micType: String, val memberId: String, val member: RoomMemberBean?, val duration: Int,
) : AbsControlMsg(Type.RECEPTION)

class JoinGroupInviteMsg(
    val teamId: String?, val teamIcon: String?, val teamName: String?, val requestId: String?,
    val memberId: String?, val memberIcon: String?, val memberName: String?, val text: String?,
) : AbsControlMsg(Type.JOIN_GROUP_INVITE)

/** The mic a member is asked to move to (MEMBER_REPLACE_MIC_POP). */
data class ReceiveMicInfo(val micId: Int, val micName: String, val nickname: String, val micIcon: String)
