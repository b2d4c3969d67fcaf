/*
 * Fills an analytics map with message "OK" and a cost. Unlike TrackAutoMicAfterInit, it sets no
 * stage.
 */
package com.jalralio.feature.live.room.audiomic

import android.os.SystemClock
import com.obrovan.core.liveroom.event.EventAutoApplyMic

class TrackAutoMicOk(private val mic: EventAutoApplyMic) : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        // cost is elapsedRealtime minus mic.startTs, so 8200 − 8000 gives 200.
        map["cost"] = SystemClock.elapsedRealtime() - mic.startTs
        map["message"] = "OK"
    }
}
