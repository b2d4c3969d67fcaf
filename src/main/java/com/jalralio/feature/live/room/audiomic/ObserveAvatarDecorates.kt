/*
 * Passes each value from liveRoomViewModel.avatarDecorateFlow to updateAvatarDecorates.
 */
package com.jalralio.feature.live.room.audiomic

suspend fun AudioMicFragment.observeAvatarDecorates(){
    liveRoomViewModel.avatarDecorateFlow.collect {
        updateAvatarDecorates(it)
    }
}
