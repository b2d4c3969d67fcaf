/*
 * Filters each member list by mic type before passing it downstream, choosing audio or video from
 * the room's mode read at each emission.
 */
package app.liveroom.ui

import app.live.model2.LiveMember
import com.obrovan.data.live.constant.LiveMode

/**
 * Collector for mapping list to audio/video mic filtered list.
 */
internal class AudioMicFilterCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<LiveMember>>,
    private val viewModel: LiveRoomViewModel
) : kotlinx.coroutines.flow.FlowCollector<List<LiveMember>> {
    override suspend fun emit(list: List<LiveMember>) {
        val room = viewModel.currentRoomFlow.value
        val filtered = when {
            // A null room or any other mode falls through to the video filter.
            room?.getLiveMode() == LiveMode.THREE_AUDIO_PRIVATE.value ->
                list.filter { it.mic.micType.equals("audio") }

            else -> list.filter { it.mic.micType.equals("video") }
        }
        collector.emit(filtered)
    }
}
