/*
 * A FlowCollector of nullable LiveRoom values that starts the automatic mic request from an
 * EventAutoApplyMic once a room matching that event arrives. For such a room it calls
 * fragment.handleAutoApplyMic and then sends an analytics event.
 */
package com.jalralio.feature.live.room.audiomic

import analytics.Analytics
import com.obrovan.core.liveroom.event.EventAutoApplyMic
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.FlowCollector as g_2

class AutoApplyMicRoomCollector(
    private val mic: EventAutoApplyMic,
    private val fragment: AudioMicFragment
) : g_2<LiveRoom?> {
    override suspend fun emit(value: LiveRoom?) {
        onRoomLoaded(value)
    }

    private suspend fun onRoomLoaded(room: LiveRoom?) {
        // A null room is ignored and nothing is tracked for it.
        if (room == null) return
        // The room is used only when both roomId and mode match. Nothing here stops a repeat, so
        // each matching emission calls handleAutoApplyMic and track again.
        if (room.roomId == mic.roomId && room.mode == mic.mode) {
            fragment.handleAutoApplyMic(mic.micId, mic.showPriceDialog)
            Analytics.tracker.track(
                "/feature/live/auto_on_mic",
                TrackAutoMicAfterInit(mic)
            )
        }
    }
}
