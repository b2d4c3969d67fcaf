/*
 * Adds the game fragment and removes the audio fragment for each non-null game-start event.
 */
package com.jalralio.feature.live.room

import com.obrovan.core.liveroom.repo.bean.LiveGameStart
import kotlinx.coroutines.flow.FlowCollector

class LiveGameStartCollector(
    private val fragment: LiveRoomFragment
) : FlowCollector<LiveGameStart?> {

    override suspend fun emit(value: LiveGameStart?) {
        // Null emissions are ignored and leave the layout unchanged.
        value?.apply {
            fragment.addGameFragment(gameId, gameRoomId, gameOwnerId, source, startType)
            fragment.removeAudioFragment()
        }
    }
}
