package app.reply

/**
 * The message a chat message quotes (its reply_msg_id), as the chat list shows it above the reply.
 */
data class ReplyInfo(
    val msgId: String,
    val msgType: String,
    val textWords: String,
    val userId: String,
    val nickname: String,
    val isSelfMsg: Boolean,
    val isMention: Boolean
)
