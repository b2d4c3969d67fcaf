/*
 * Runs once video permissions are granted, either moving the current user from their seat to this
 * fragment's video seat or applying for that seat.
 */
package com.jalralio.feature.live.game.ui

import com.obrovan.core.common.bean.ExtBean
import ext.getRecomIdFromFragment

/**
 * 连麦回调
 */
class VideoMicJoinCallback(
    private val position: Int,
    private val fragment: LiveGameVideoFrameFragment
) {
    fun joinVideoMic(deniedPermissions: List<String>) {
        // Position 1 always applies for the seat, even when the user already holds one.
        if (position != 1 && fragment.mRoomViewModel.hasSelfSeat()) {
            val atomicMicInfo = fragment.mRoomViewModel.seatListFlow.value
            val myMicInfo = atomicMicInfo.firstOrNull {
                it.member?.userId == fragment.mRoomViewModel.userRepo.currentUser().member.userId
            }
            val mic = myMicInfo?.mic
            // If no seat matches the current user, the old seat is passed as ID -1 with an empty
            // type.
            fragment.mRoomViewModel.changeMicSeat(mic?.micId ?: -1, mic?.micType ?: "", fragment.mMicId, "video")
        } else {
            fragment.mRoomViewModel.applyForMic(
                fragment.mMicId, 
                "video", 
                position, 
                ExtBean(getRecomIdFromFragment(fragment))
            )
        }
    }
}
