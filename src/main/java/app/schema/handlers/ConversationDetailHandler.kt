/*
 * Reads a conversation id and a gift flag from the URI, logs the id and builds the message-detail
 * route with key_sync always true.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

class ConversationDetailHandler: UriHandler {

    private val tag = ConversationDetailHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val conversationId = data.getQueryParameter("id")
        // Only the exact string "1" turns on the gift panel; "true", "01" or a missing value leave
        // it off.
        val isOpenGift = data.getQueryParameter("open_gift")
        LogFacade.info(tag, "parseUri :: PATH_CONVERSATIONS : conversationId = $conversationId")
        Router.buildRoute("/message/message_detail")
                .addParameter("key_sync", true)
                .addParameter("key_conversation_id", conversationId)
                .addParameter("key_open_gift_panel", isOpenGift == "1")
                .build()
    }
}
