/*
 * Routes to the group message page, forwarding chat_id as the conversation id and type as the
 * conversation type, both as raw strings or null, after logging them.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

class GroupMessageHandler: UriHandler {

    private val tag = GroupMessageHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val conversationId = data.getQueryParameter("chat_id")
        val type = data.getQueryParameter("type")
        LogFacade.info(tag, "parseUri :: PATH_CONVERSATIONS : conversationId = $conversationId type = $type")
        Router.navigateWithParams("/feature/message/group",
            "key_conversation_id" to conversationId,
            "key_conversation_type" to type
            )
    }
}
