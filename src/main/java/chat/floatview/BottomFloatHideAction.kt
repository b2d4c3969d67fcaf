/*
 * Callback that, when invoked, starts the exit animation of the held floating chat view.
 */
package chat.floatview

import com.obrovan.core.liveroom.ui.chat.ui.view.BottomFloatChatMsgView

internal class BottomFloatHideAction(
    val view: BottomFloatChatMsgView
) : Function0<Unit> {
    override fun invoke() {
        view.startExitAnimation()
    }
}
