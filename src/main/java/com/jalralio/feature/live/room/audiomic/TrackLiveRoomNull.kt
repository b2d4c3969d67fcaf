/*
 * Fills an analytics map for the case where the live room is null, recording a cost and the
 * message.
 */
package com.jalralio.feature.live.room.audiomic

import android.os.SystemClock
import com.obrovan.core.liveroom.event.EventAutoApplyMic

class TrackLiveRoomNull(private val mic: EventAutoApplyMic) : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        // cost is elapsedRealtime minus mic.startTs, so 1500 − 1200 gives 300.
        map["cost"] = SystemClock.elapsedRealtime() - mic.startTs
        map["message"] = "live_room_is_null"
    }
}
