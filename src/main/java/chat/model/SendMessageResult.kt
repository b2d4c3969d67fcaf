/*
 * Wraps a send status code: 1 means sent, 0 means pending, and other values are neither.
 */
package chat.model

/**
 * 消息发送结果
 *
 */
data class SendMessageResult(
    private val sendStatus: Int,
    val msgType: String = "",
    val validRound: Int = 0
) {

    val isSent: Boolean
        get() = sendStatus == 1

    val isPending: Boolean
        get() = sendStatus == 0
}
