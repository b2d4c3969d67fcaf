package input.rotary

import androidx.compose.ui.node.DelegatableNode as i_2

/**
 * 处理 旋转输入事件的接口
 *
 * Interface to handle rotary input events. This interface defines two functions to handle input
 * events.
 */
interface RotaryScrollHandler : i_2{
    /**
     * Invoked when a rotary input event is dispatched to this handler.
     *
     * @param event The rotary input event. For more info, see [RotaryScrollEvent]
     * @return Return `true` if you have consumed the event. Return `false` to let it be handled
     * elsewhere.
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * Invoked when a rotary input event is pre-dispatched to this handler.
     *
     * @param event The rotary input event. For more info, see [RotaryScrollEvent]
     * @return Return `true` if you have consumed the event. Return `false` to let it be handled
     * elsewhere.
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
