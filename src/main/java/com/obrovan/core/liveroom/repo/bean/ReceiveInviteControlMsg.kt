package com.obrovan.core.liveroom.repo.bean

/**
 * LIVE_ROOM_INVITE: the user is invited onto a mic of the room.
 */
class ReceiveInviteControlMsg(
    val micId: Int,
    val micType: String,
    val free: Boolean,
    val simplify: Int,
    val roomId: Int,
) : AbsControlMsg(Type.RECEIVE_INVITE)
