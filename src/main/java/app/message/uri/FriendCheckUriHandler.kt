/*
 * Opens the add-friend check dialog with the target_id and chat_id read from the URI query. If the
 * router returns a LiveRoom, its room data seeds the conversation extension with source
 * "live_room". Any other result fails the safe cast, so a default extension is used.
 */
package app.message.uri

import android.net.Uri
import app.feature.core.MessageDetailLog
import app.route3.UriHandler
import app.router.Router
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.message.bean.ConversationMsgExt
import text.isNullOrEmpty

class FriendCheckUriHandler : UriHandler {
    override fun handle(uri: Uri) {
        val targetId = uri.getQueryParameter("target_id")
        val chatId = uri.getQueryParameter("chat_id")
        MessageDetailLog.logger.i(
            "MessageBeFriendHandler",
            "targetId = $targetId, chatId = $chatId"
        )
        val liveRoom = Router.navigate2("/live/get_live_room") as? LiveRoom
        val convMsgExt = liveRoom?.let {
            ConversationMsgExt(it.roomId, it.liveId, it.mode, "live_room")
        }
        Router.navigateWithParams(
            "/live/add_friend_check_dialog",
            "target_id" to targetId,
            "conversation_msg_ext" to (convMsgExt ?: ConversationMsgExt()).apply {
                // A live-room source is kept, and a null or empty source becomes "conversation".
                if (source.isNullOrEmpty()) {
                    source = "conversation"
                }
                conversationId = chatId
            },
        )
    }
}
