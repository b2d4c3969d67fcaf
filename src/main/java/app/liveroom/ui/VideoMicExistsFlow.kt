package app.liveroom.ui

import app.live.model2.LiveMember

/**
 * Flow that checks if the current user is on a video mic.
 */
internal class VideoMicExistsFlow(
    private val source: kotlinx.coroutines.flow.Flow<List<LiveMember>>,
    private val viewModel: LiveRoomViewModel
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // This collects the source through a new VideoMicExistsCollector and emits one Boolean per
        // member list.
        source.collect(VideoMicExistsCollector(collector, viewModel))
    }
}
