/*
 * Handles a selection for the video mic in one of two ways: outside mode 1, a user who already
 * holds a seat is moved to the fragment's mic; otherwise an application for that mic is sent.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.common.bean.ExtBean
import app.core2.recomIdFromFragment

class InviteMicAction(private val fragment: LiveRoomGuestFragment, private val mode: Int) : (List<String>) -> Unit {

    override fun invoke(it: List<String>) {
        onInviteTargetsSelected(it)
    }

    private fun onInviteTargetsSelected(it: List<String>) {
        val currentMicId = fragment.micId
        // Mode 1 always applies for the mic, even when the user already holds a seat.
        if (mode != 1 && fragment.mRoomViewModel.hasSelfSeat()) {
            val selfSeat = fragment.mRoomViewModel.seatListFlow.value.find { it.member.userId == fragment.mRoomViewModel.selfUserInfo.userId }
            // If the user's own seat is not in the seat list, -1 and an empty mic type are passed
            // as the source seat.
            val micId = selfSeat?.mic?.micId ?: -1
            val token = selfSeat?.mic?.micType ?: ""
            fragment.mRoomViewModel.changeMicSeat(micId, token, currentMicId, "video", fragment.isFreeJoinMic)
        } else {
            //申请上麦
            fragment.mRoomViewModel.applyForMic(currentMicId, "video", mode, ExtBean(fragment.recomIdFromFragment), fragment.isFreeJoinMic)
        }
    }
}
