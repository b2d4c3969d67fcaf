/*
 * Builds an effect request tied to a screen position: create runs a builder lambda, then build
 * copies priority and play mode onto the result and wraps the effect data in an
 * EffectQueueRequest.
 */
package effect.queue.request

import com.obrovan.core.effect.queue.ui.IEffectComponent

/**
 * Equality and hashCode cover only position, not the base-class fields.
 */
data class EffectComponentRequest(
    val position: IEffectComponent.Position = IEffectComponent.Position.CENTER
) : EffectRequestBase() {

    companion object {
        inline fun create(init: EffectComponentRequestBuilder.() -> Unit): EffectComponentRequest {
            val builder = EffectComponentRequestBuilder().apply {
                init()
            }
            return builder.build()
        }
    }

    class EffectComponentRequestBuilder : EffectRequestBuilder<EffectComponentRequest>() {
        var position: IEffectComponent.Position = IEffectComponent.Position.CENTER

        fun build(): EffectComponentRequest {
            return EffectComponentRequest(
                position = position
            ).apply {
                this.playMode = this@EffectComponentRequestBuilder.playMode
                this.priority = this@EffectComponentRequestBuilder.priority
                // Throws IllegalArgumentException when the lambda never called request or
                // configureData.
                this.request = this@EffectComponentRequestBuilder.buildQueueRequest()
            }
        }
    }

}
