/*
 * A closed set of effect states: Init and StopAll are singletons, two classes take their request
 * in the constructor, and three hold a lateinit field that is set after creation.
 */
package app.effect

import com.obrovan.core.effect.queue.ui.IEffectComponent
import effect.queue.request.EffectComponentRequest
import effect.queue.request.SidebarEffectRequest

sealed class EffectState {
    data object Init : EffectState()
    /**
     * Reading data before it is assigned throws, and the same holds for position and component
     * below.
     */
    class ReadyState : EffectState() {
        lateinit var data: EffectComponentRequest
    }

    class DataState(val data: EffectComponentRequest) : EffectState()
    class PositionState : EffectState() {
        lateinit var position: IEffectComponent.Position
    }

    class ComponentState : EffectState() {
        lateinit var component: IEffectComponent.SidebarPosition
    }

    class ResultState(val data: SidebarEffectRequest) : EffectState()
    data object StopAll : EffectState()
}
