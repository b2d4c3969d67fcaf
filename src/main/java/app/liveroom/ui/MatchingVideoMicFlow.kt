package app.liveroom.ui

import app.live.model2.LiveMember

/**
 * Flow that checks if the current user is on a video mic.
 */
internal class MatchingVideoMicFlow(
    private val source: kotlinx.coroutines.flow.Flow<List<LiveMember>>,
    private val viewModel: LiveRoomViewModel
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // Each collection gets a fresh collector, and each emitted member list becomes one
        // Boolean.
        source.collect(MatchingVideoMicCollector(collector, viewModel))
    }
}
