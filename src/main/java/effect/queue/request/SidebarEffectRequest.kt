/*
 * Builds an effect request tied to a sidebar position in the same way as the component request:
 * create runs the builder lambda, and build fills in priority, play mode and the wrapped queue
 * request.
 */
package effect.queue.request

import com.obrovan.core.effect.queue.ui.IEffectComponent

/**
 * Equality uses only sidebarPosition, since the other fields sit in the base class body.
 */
data class SidebarEffectRequest(
    val sidebarPosition: IEffectComponent.SidebarPosition = IEffectComponent.SidebarPosition.TopPosition
) : EffectRequestBase() {
    companion object {
        inline fun create(init: SidebarEffectRequestBuilder.() -> Unit): SidebarEffectRequest {
            val builder = SidebarEffectRequestBuilder().apply {
                init()
            }
            return builder.build()
        }
    }

    class SidebarEffectRequestBuilder : EffectRequestBuilder<SidebarEffectRequest>() {
        var sidebarPosition: IEffectComponent.SidebarPosition = IEffectComponent.SidebarPosition.TopPosition

        fun build(): SidebarEffectRequest {
            return SidebarEffectRequest(
                sidebarPosition = sidebarPosition
            ).apply {
                this.playMode = this@SidebarEffectRequestBuilder.playMode
                this.priority = this@SidebarEffectRequestBuilder.priority
                this.request = this@SidebarEffectRequestBuilder.buildQueueRequest()
            }
        }
    }

    override fun toString(): String {
        // Replaces the data-class toString, which would print only sidebarPosition.
        return "{data:$request, mode:$playMode, priority:$priority, position:$sidebarPosition}"
    }
}
