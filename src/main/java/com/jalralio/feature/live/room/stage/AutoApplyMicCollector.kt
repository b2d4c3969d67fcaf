/*
 * Collects live room values and starts the fragment's automatic mic application only for a room
 * whose id and mode both match the event.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.liveroom.event.EventAutoApplyMic
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.FlowCollector

class AutoApplyMicCollector(private val mic: EventAutoApplyMic, private val fragment: LiveRoomGuestFragment) :
    FlowCollector<LiveRoom?> {
    override suspend fun emit(value: LiveRoom?) {
        // Null emissions are skipped.
        value?.let { room ->
            if (room.roomId == mic.roomId && room.mode == mic.mode) {
                fragment.handleAutoApplyMic()
            }
        }
    }
}
