/*
 * Wires the start, success and error callbacks of an effect request to an effect player view so
 * audio-mic effects play as a chain. Start makes the view visible. Success and error both hide it
 * and call playAudioMicEffect with the same view, next view and index, so the chain continues even
 * after a failed effect. The error path also logs the video effect id and the error message under
 * the fragment's tag.
 */
package com.jalralio.feature.live.room.audiomic

import android.view.View
import app.request.RequestHandler
import com.obrovan.core.effect.view.view.EffectPlayerView
import effect.BaseEffectRes
import effect.EffectRequest
import feature.live.audiomic.LiveAudioMicFeature

class PlayEffectConfigurer(
    private val view: EffectPlayerView,
    private val fragment: AudioMicFragment,
    private val nextView: EffectPlayerView,
    private val index: Int,
    private val videoEffectId: Int
) {
    fun configure(playEffect: RequestHandler.ListenerConfig<BaseEffectRes>) {
        playEffect.startCallback=ShowEffectAction(view)::showView
        playEffect.successCallback = HideEffectAction(view, fragment, nextView, index)::hideAndPlay
        playEffect.errorCallback = EffectErrorHandler(fragment, videoEffectId, view, nextView, index)::onError
    }
    class ShowEffectAction(private val view: EffectPlayerView) {
        /**
         * Only the view's visibility changes here, and the request and effect arguments are not
         * read.
         */
        fun showView(request: EffectRequest, effect: BaseEffectRes) {
            view.visibility = View.VISIBLE
        }
    }
    class HideEffectAction(
        private val view: EffectPlayerView,
        private val fragment: AudioMicFragment,
        private val nextView: EffectPlayerView,
        private val index: Int
    ) {
        fun hideAndPlay(request: EffectRequest, effect: BaseEffectRes) {
            // INVISIBLE hides the view but keeps its layout space, so surrounding views do not
            // shift between effects.
            view.visibility = View.INVISIBLE
            fragment.playAudioMicEffect(view, nextView, index)
        }
    }
    class EffectErrorHandler(
        private val fragment: AudioMicFragment,
        private val videoEffectId: Int,
        private val view: EffectPlayerView,
        private val nextView: EffectPlayerView,
        private val index: Int
    ) {
        fun onError(error: Throwable, request: EffectRequest, effect: BaseEffectRes) {
            LiveAudioMicFeature.logger().e(fragment.TAG,  "videoEffectId = $videoEffectId ,error = ${error.message}")
            view.visibility = View.INVISIBLE
            fragment.playAudioMicEffect(view, nextView, index)
        }
    }
}
