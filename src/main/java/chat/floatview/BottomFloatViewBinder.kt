/*
 * Callback that inflates the item layout binding into the held view.
 */
package chat.floatview

import android.view.LayoutInflater
import app.binding5.LiveRoomItemBinding
import com.obrovan.core.liveroom.ui.chat.ui.view.BottomFloatChatMsgView

internal class BottomFloatViewBinder(
    val view: BottomFloatChatMsgView
) : Function0<LiveRoomItemBinding> {
    override fun invoke(): LiveRoomItemBinding {
        // Passing true for attachToParent adds the inflated root as a child of view.
        return LiveRoomItemBinding.inflate(LayoutInflater.from(view.context), view, true)
    }
}
