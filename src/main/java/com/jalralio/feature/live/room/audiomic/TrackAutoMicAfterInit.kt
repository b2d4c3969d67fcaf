/*
 * Fills an analytics map for the auto mic event with stage "after_init" and message "OK".
 */
package com.jalralio.feature.live.room.audiomic

import android.os.SystemClock
import com.obrovan.core.liveroom.event.EventAutoApplyMic

class TrackAutoMicAfterInit(private val mic: EventAutoApplyMic) : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        // cost is SystemClock.elapsedRealtime() minus mic.startTs, so 5350 − 5000 gives 350.
        map["cost"] = SystemClock.elapsedRealtime() - mic.startTs
        map["stage"] = "after_init"
        map["message"] = "OK"
    }
}
