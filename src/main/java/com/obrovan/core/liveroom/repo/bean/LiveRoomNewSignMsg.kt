package com.obrovan.core.liveroom.repo.bean

/**
 * LIVE_ROOM_NEW_SIGN: the room's sign-in dialog is due.
 */
class LiveRoomNewSignMsg : AbsControlMsg(Type.LIVE_ROOM_NEW_SIGN)
