/*
 * Turns each member list into a Boolean: true when the current user is in the list on a video mic.
 */
package app.liveroom.ui

import app.live.model2.LiveMember

/**
 * Collector for MatchingVideoMicFlow.
 */
internal class MatchingVideoMicCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val viewModel: LiveRoomViewModel
) : kotlinx.coroutines.flow.FlowCollector<List<LiveMember>> {
    override suspend fun emit(list: List<LiveMember>) {
        val currentUser = viewModel.userRepo.currentUser()
        // The current user is read again on each emission, and an empty list yields false.
        val found = list.find { it.member.id == currentUser.member.id && it.mic.micType.equals("video") }
        collector.emit(found != null)
    }
}
