package navigation

import android.view.View
import android.widget.PopupMenu
import app.message2.MessageManager
import com.melnetia.jalralio.R

/**
 * The long-press menu of a conversation row: pin or unpin the conversation
 * (msgs/v1/top_chat through the message service) or delete it.
 */
object HighlightHelper {
    fun highlight(targetView: View, isTopRanked: Boolean, conversationId: String, memberId: String) {
        val menu = PopupMenu(targetView.context, targetView)
        menu.menu.add(0, 1, 0, if (isTopRanked) R.string.conversation_unpin else R.string.conversation_pin)
        menu.menu.add(0, 2, 1, R.string.conversation_delete)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> MessageManager.messageService?.updateMuteState(conversationId, memberId, !isTopRanked) {}
                else -> MessageManager.messageService?.removeConversation(conversationId)
            }
            true
        }
        menu.show()
    }
}
