/*
 * Recomputes two flags in LiveRoomConfig2 from each seat list: firstFlag is true when the current
 * user holds any seat, and secondFlag is true only when that seat's mic type is "video".
 */
package com.jalralio.feature.live.room

import app.live.model2.LiveMember
import kotlinx.coroutines.flow.FlowCollector

internal class SeatListCollector(private val fragment: LiveRoomFragment) : FlowCollector<List<LiveMember>> {

    override suspend fun emit(list: List<LiveMember>) {
        handleSeatList(list)
    }

    private fun handleSeatList(list: List<LiveMember>) {
        // An empty list sets both flags to false, and the current user is looked up again for
        // every member checked.
        val onFirstMic = list.find { member ->
            member.member.id == fragment.mRoomViewModel.userRepo.currentUser().member.id
        } != null
        LiveRoomConfig2.firstFlag = onFirstMic
        val isVideo = list.find { member ->
            member.member.id == fragment.mRoomViewModel.userRepo.currentUser().member.id && member.mic.micType == "video"
        } != null
        LiveRoomConfig2.secondFlag = isVideo
    }
}
