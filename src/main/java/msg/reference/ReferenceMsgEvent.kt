/*
 * Event describing one message: ids, type, group flag, sender nickname and content format.
 */
package msg.reference

import app.base.BaseEvent

data class ReferenceMsgEvent(
    val msgId: String,
    val msgType: String,
    val isGroup: Boolean,
    val conversationId: String,
    val memberNickname: String,
    val msgContent: String,
    val isHtmlContent: Boolean
) : BaseEvent()
