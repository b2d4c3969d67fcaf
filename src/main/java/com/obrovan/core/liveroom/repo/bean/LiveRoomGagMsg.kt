package com.obrovan.core.liveroom.repo.bean

/**
 * LIVE_ROOM_GAG: the user is gagged in the room until gagDuration (epoch seconds).
 */
class LiveRoomGagMsg(
    val cupidId: String?,
    val gagDuration: Long,
    val content: String?,
) : AbsControlMsg(AbsControlMsg.Type.LIVE_GAG)
