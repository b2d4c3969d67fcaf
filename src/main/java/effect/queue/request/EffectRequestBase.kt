/*
 * Sealed base for effect requests; builders set these fields after construction.
 */
package effect.queue.request

import com.obrovan.core.effect.queue.view.IEffectQueuePlayer

sealed class EffectRequestBase {
    var request: EffectQueueRequest? = null
    var priority: Int = 0
    var playMode: IEffectQueuePlayer.PlayMode = IEffectQueuePlayer.PlayMode.QUEUE
}
