/*
 * Collects effect data and queue settings, which buildQueueRequest combines into an
 * EffectQueueRequest for the subclasses' build methods.
 */
package effect.queue.request

import com.obrovan.core.effect.queue.view.IEffectQueuePlayer
import effect.EffectRequest

abstract class EffectRequestBuilder<T : EffectRequestBase> {
    protected var data: EffectRequest? = null

    var priority = 0
    var playMode: IEffectQueuePlayer.PlayMode = IEffectQueuePlayer.PlayMode.QUEUE
    var size: EffectQueueRequest.CustomSize = EffectQueueRequest.CustomSize()
    var extraData: Any? = null

    fun configureData(init: EffectRequest.() -> Unit) {
        // Each call replaces earlier data with a new EffectRequest rather than merging.
        data = EffectRequest().apply(init)
    }

    fun request(init: EffectRequest.() -> Unit) = configureData(init)

    fun buildQueueRequest(): EffectQueueRequest {
        // Fails fast when request or configureData was never called.
        val data = data ?: throw IllegalArgumentException("Effect request must be initialized")
        return EffectQueueRequest(data, priority, size, extraData = extraData, playMode = playMode)
    }
}
