package app.liveroom.ui

import app.live.model2.LiveMember

/**
 * Flow that keeps only the members on audio or video mics, depending on the room mode.
 */
internal class AudioMicFilterFlow(
    private val source: kotlinx.coroutines.flow.Flow<List<LiveMember>>,
    private val viewModel: LiveRoomViewModel
) : kotlinx.coroutines.flow.Flow<List<LiveMember>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<LiveMember>>) {
        // Each collection wraps the downstream collector, so the room mode is read for every
        // emitted list rather than once.
        source.collect(AudioMicFilterCollector(collector, viewModel))
    }
}
