package com.obrovan.core.liveroom.repo.bean

/**
 * LIVE_ROOM_BACKGROUND: the room's new background.
 */
class LiveRoomBgMsg(val roomBg: LiveRoomExt) : AbsControlMsg(Type.LIVE_ROOM_BACKGROUND)
