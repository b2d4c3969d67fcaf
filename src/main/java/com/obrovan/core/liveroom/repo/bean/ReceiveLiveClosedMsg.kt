package com.obrovan.core.liveroom.repo.bean

/**
 * CLOSE_LIVE_ROOM: the live has ended.
 */
class ReceiveLiveClosedMsg : AbsControlMsg(Type.LIVE_CLOSED) {
    var liveId: String? = null
}
