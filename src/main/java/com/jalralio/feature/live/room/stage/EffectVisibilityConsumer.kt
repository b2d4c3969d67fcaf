/*
 * Reacts to each effect-visibility emission by hiding the video layout and the two effect players,
 * then cancelling their playback.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair

/**
 * 隐藏视频播放layout，并取消动画播放
 */
class EffectVisibilityConsumer(private val fragment: LiveRoomGuestFragment) : FlowCollector<FriendMicPair> {
    /**
     * The emitted pair is not read; every emission gets the same hiding treatment.
     */
    override suspend fun emit(value: FriendMicPair) {
        // Safe calls make this a no-op when the fragment's binding is null.
        fragment._binding?.constraintLayout?.visibility = View.GONE

        // INVISIBLE keeps the players' layout space, unlike GONE on the container above.
        fragment._binding?.effectPlayerTwo?.visibility = View.INVISIBLE
        fragment._binding?.effectPlayerThree?.visibility = View.INVISIBLE
        fragment._binding?.effectPlayerTwo?.cancel()
        fragment._binding?.effectPlayerThree?.cancel()
    }
}
