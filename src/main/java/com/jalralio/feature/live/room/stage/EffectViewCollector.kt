/*
 * Hides the effect area and stops both effect players on every emission; the pair, even when null,
 * is never read.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair

class EffectViewCollector(private val fragment: LiveRoomPresenterFragment) :
    FlowCollector<FriendMicPair?> {

    // 隐藏特效视图并停止播放
    override suspend fun emit(value: FriendMicPair?) {
        // A null binding makes every step below skip.
        val b = fragment._binding

        b?.constraintLayout?.visibility = View.GONE

        b?.effectPlayerTwo?.visibility = View.INVISIBLE
        b?.effectPlayerThree?.visibility = View.INVISIBLE

        b?.effectPlayerTwo?.cancel()
        b?.effectPlayerThree?.cancel()
    }
}
