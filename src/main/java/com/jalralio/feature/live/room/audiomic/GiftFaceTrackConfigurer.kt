/*
 * Sets up a queued gift face-track effect on the audio mic by passing an EffectRequest builder to
 * configureData. The id comes from the track id, and the name is that id behind the audio-mic
 * play-type prefix. The request is marked for preloading and tagged with the audio-mic scene key
 * for the current stream mode.
 */
package com.jalralio.feature.live.room.audiomic

import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.uikit.gift.bean.PlayType
import com.obrovan.gift_play.giftplay.bean.GiftFaceTrack
import effect.EffectRequest
import effect.queue.request.EffectQueueRequest
import live.repo.LiveStreamState

class GiftFaceTrackConfigurer(private val track: GiftFaceTrack?) {
    fun configure(playEffect: EffectQueueRequest) {
        playEffect.configureData(GiftEffectConfigurer(track)::configure)
    }
    class GiftEffectConfigurer(private val track: GiftFaceTrack?) {
        fun configure(request: EffectRequest) {
            // If the track or its id is null, toString yields the text "null" for both id and
            // name.
            request.id = track?.id.toString()
            request.name = PlayType.AUDIO_MIC.prefix + track?.id.toString()
            request.fileName = System.currentTimeMillis().toString()
            request.needPreload = true
            request.scene = EffectEventScene.buildEventKey(LiveStreamState.modeLabel,EffectEventScene.Widget.AUDIO_MIC)
        }
    }
}
