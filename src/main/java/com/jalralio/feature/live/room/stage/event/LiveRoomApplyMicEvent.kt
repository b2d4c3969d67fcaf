package com.jalralio.feature.live.room.stage.event

/**
 * Posted when an H5 page asks to apply for a mic: the mic type ("video" or "audio"), the room and
 * the kind of toast the request uses.
 */
class LiveRoomApplyMicEvent {
    var micType: String? = null
    var roomId: String = ""
    var toastType: Int = 0
}
