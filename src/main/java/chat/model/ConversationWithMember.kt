package chat.model

import app.chat.model.Conversation
import app.chat.model.Member2
import app.chat.model.MemberStatus

/**
 * 带成员信息的会话
 */
data class ConversationWithMember(
    val conversation: Conversation?,
    val member: Member2?,
    val memberStatus: MemberStatus?
)
