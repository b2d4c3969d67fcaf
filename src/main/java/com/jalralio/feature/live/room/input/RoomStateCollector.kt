/*
 * Loads bottom-bar data whenever the room flow emits. The mode is logged for every value. A
 * non-null room triggers a tracking event and fetches of input buttons, gag timestamp and live
 * games.
 */
package com.jalralio.feature.live.room.input

import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.FlowCollector
import app.liveroom.input.LiveInputLogs
import live.tracking.LiveExperienceTracker

internal class RoomStateCollector(private val fragment: LiveRoomInputFragment) :
    FlowCollector<LiveRoom?> {
    override suspend fun emit(value: LiveRoom?) {
        LiveInputLogs.logger.i(LiveRoomInputFragment.TAG, "initViewModel :: mode = ${value?.mode}")
        // A null room is only logged, and nothing is fetched.
        value?.let { r ->
            val f = fragment
            LiveExperienceTracker.trackEvent(LiveExperienceTracker.BOTTOM_TOOLS)
            val isPresenter = f.mRoomViewModel.isHost()
            LiveInputLogs.logger.i(
                LiveRoomInputFragment.TAG,
                "input_buttons -> initViewModel :::: initializeState :: mMicStatus = ${f.mMicStatus}, isPresenter = $isPresenter",
            )
            // Unlike the call in PlaybackStateCollector, this one leaves out the final true
            // argument.
            f.mViewModel.fetchInputButtons(
                r.roomId,
                r.liveId,
                r.mode,
                f.mMicStatus,
                isPresenter,
            )
            f.mViewModel.fetchGagTimestamp(r.roomId, r.liveId, r.mode)
            f.mViewModel.fetchLiveGames(r.roomId, r.liveId, r.mode)
        }
    }
}
