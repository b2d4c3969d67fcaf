/*
 * Passes each GiftFaceTrack from the flow to the fragment's receiveMicGift, but only when
 * liveRoomViewModel.isUserOnSeat is true for the track's receiverId; every other track is dropped
 * without effect.
 */
package com.jalralio.feature.live.room.audiomic

import com.obrovan.gift_play.giftplay.bean.GiftFaceTrack
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector implementation for GiftFaceTrack flow
 */
class GiftFaceTrackCollector(
    private val fragment: AudioMicFragment
) : FlowCollector<GiftFaceTrack> {

    override suspend fun emit(value: GiftFaceTrack) {
        onGiftTrack(value)
    }

    private fun onGiftTrack(giftFaceTrack: GiftFaceTrack) {
        val isOn = fragment.liveRoomViewModel.isUserOnSeat(giftFaceTrack.receiverId)
        if (isOn) {
            fragment.receiveMicGift(giftFaceTrack)
        }
    }
}
