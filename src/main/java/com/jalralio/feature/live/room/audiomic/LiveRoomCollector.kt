/*
 * Forwards every LiveRoom emission, null included, to the fragment's viewModel.updateLiveRoom.
 */
package com.jalralio.feature.live.room.audiomic

import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector implementation for LiveRoom flow
 */
class LiveRoomCollector(
    private val fragment: AudioMicFragment
) : FlowCollector<LiveRoom?> {

    override suspend fun emit(value: LiveRoom?) {
        onLiveRoomChanged(value)
    }

    private suspend fun onLiveRoomChanged(liveRoom: LiveRoom?) {
        fragment.viewModel.updateLiveRoom(liveRoom)
        // initView runs only after the view model holds the new room, and it is skipped when the
        // room is null.
        if (liveRoom != null) {
            fragment.initView()
        }
    }
}
