/*
 * Describes one queued effect: its data, size, play mode and a priority that alone decides its
 * order in a priority queue.
 */
package effect.queue.request

import com.obrovan.core.effect.queue.view.IEffectQueuePlayer
import effect.EffectRequest

data class EffectQueueRequest(
    var data: EffectRequest? = null,
    var priority: Int = 0,
    var size: CustomSize = CustomSize(),
    var useEntranceAnimation: Boolean = false,
    var extraData: Any? = null,
    var playMode: IEffectQueuePlayer.PlayMode = IEffectQueuePlayer.PlayMode.QUEUE
) : Comparable<EffectQueueRequest> {
    data class CustomSize(
        val width: Int = 0,
        val height: Int = 0,
    )

    /**
     * Compares by priority only, so two requests with equal priority compare as 0 while equals,
     * from the data class, still tells them apart.
     */
    override fun compareTo(other: EffectQueueRequest): Int {
        return this.priority.compareTo(other.priority)
    }

    fun configureData(init: EffectRequest.() -> Unit) {
        data = EffectRequest().apply(init)
    }

    override fun toString(): String {
        return "EffectQueueRequest(data:$data, priority:$priority, size:$size, useEntranceAnimation:$useEntranceAnimation, extraData:$extraData, mode:$playMode)"
    }
}
