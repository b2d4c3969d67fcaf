package com.jalralio.feature.live.room.stage.event

import app.base.BaseEvent

/** A member was kicked out of the room: the room members' lists drop them. */
class KickOutMemberRefreshEvent(val roomId: Long, val liveId: Long, val memberId: String?) : BaseEvent()
