/*
 * LIVE_ROOM_REFRESH_RANK control message with no fields, so only its type carries meaning.
 */
package com.obrovan.core.liveroom.repo.bean

class RoomTopConsumeRankMembers : AbsControlMsg(Type.LIVE_ROOM_REFRESH_RANK, null)
