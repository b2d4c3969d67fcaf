package app.liveroom.ui

import app.live.model2.LiveMember

/**
 * Collector for VideoMicExistsFlow, emits whether the current user is on a video mic.
 */
internal class VideoMicExistsCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val viewModel: LiveRoomViewModel
) : kotlinx.coroutines.flow.FlowCollector<List<LiveMember>> {
    override suspend fun emit(value: List<LiveMember>) {
        val isOnVideoMic = value.any {
            // selfMember is called again for each member tested; any stops at the first match, and
            // an empty list gives false.
            it.member.id == viewModel.userRepo.selfMember().member.id && it.mic.type.equals("video")
        }
        collector.emit(isOnVideoMic)
    }
}
