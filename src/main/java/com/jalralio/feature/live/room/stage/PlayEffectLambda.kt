/*
 * Configures an effect request for a single play: the id comes from requestId, looping is off, the
 * file name is time-based and the scene key is built for guest video with the live mode label.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState

/**
 * 播放特效的 Lambda 表达式
 */
class PlayEffectLambda(private val requestId: Int) : (EffectRequest) -> Unit {
    override fun invoke(request: EffectRequest) {
        request.id = requestId.toString()
        request.loop = false
        request.fileName = System.currentTimeMillis().toString()
        request.scene = EffectEventScene.buildEventKey(
            LiveStreamState.getModeLabel(),
            EffectEventScene.Widget.GUEST_VIDEO
        )
    }
}
