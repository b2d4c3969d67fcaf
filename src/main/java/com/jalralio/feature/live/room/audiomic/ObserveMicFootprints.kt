/*
 * Splits each footprint pair into from and position and passes both to handleAudioMicfootprints.
 */
package com.jalralio.feature.live.room.audiomic

suspend fun AudioMicFragment.observeMicFootprints(){
    liveRoomViewModel.micFootprintsFlow().collect { (from, position) ->
        handleAudioMicfootprints(from, position)
    }
}
