/*
 * Handles user-offline events from the room repository. After a configured wait it logs the event.
 * When the user id is non-empty and the current room is one-on-one, it records an offline
 * analytics event and then calls finishOf.
 */
package app.liveroom.ui

import app.live.room.isOneOnOne
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import live.base.LiveBaseFeature

class OfflineStateCollector(private val viewModel: LiveRoomViewModel) : FlowCollector<Pair<String, Int>> {
    /**
     * Each value waits before it is handled, so a configured 5 gives delay(5000) milliseconds and
     * holds back the next value.
     */
    override suspend fun emit(value: Pair<String, Int>) {
        // The configured wait is given in seconds
        kotlinx.coroutines.delay(viewModel.getScreenHeightOf() * 1000L)
        live.base.LiveBaseFeature.getFeature().i(viewModel.getTag(), "observeUserOfflineState id = ${value.first}  reason = ${value.second}")
        if (value.first.isNotEmpty()) {
            viewModel.getCurrentRoomOf()?.takeIf { isOneOnOne(it) }?.let {
                viewModel.getTrackEvents().track("/feature/live/1v1/off_line", OfflineTrackLambda(viewModel, value))
                viewModel.finishOf("The other leaves channel")
            }
        }
    }
}
