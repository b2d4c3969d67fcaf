package input.rotary

import androidx.compose.ui.Modifier as d_2

/**
 * 用于处理 旋转输入事件 的内部节点。
 *
 * An internal node that handles rotary input events through the given callbacks.
 */
internal class RotaryInputNode(
    var onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
    var onPreRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?
) : RotaryScrollHandler, d_2.Node() {

    /**
     * A null callback returns false, so the event is not consumed and passes on to other handlers.
     */
    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent) = onPreRotaryScrollEvent?.invoke(event) ?: false

    override fun onRotaryScrollEvent(event: RotaryScrollEvent) = onRotaryScrollEvent?.invoke(event) ?: false
}
