/*
 * Base model for chat-room IM messages, where each subclass fixes its IMMsg type through the
 * constructor. The companion factories build a text, image or custom message by setting the shared
 * metadata (id, time, session type, room and sender) plus the subclass's own payload field. None
 * of the factories sets extension, so it stays null on messages they build.
 */
package app.im

import com.obrovan.core.im.common.bean.IMMsg
import com.obrovan.core.im.common.enums.ImSessionTypeEnum

abstract class ImMessage(val type: IMMsg.Type) {
    // 聊天室id
    var roomId: String? = null

    // 消息的发送方
    var fromAccount: String? = null

    // 消息的唯一标识
    var messageId: String? = null

    // 消息发送时间
    var time: Long = 0

    // 消息扩展字段，可以用于存储额外的信息
    var extension: Map<String, Any>? = null

    // 会话类型，例如个人或群组
    var sessionType: ImSessionTypeEnum = ImSessionTypeEnum.None

    companion object {
        /**
         * Only messageId may be null here, and the text is stored in content.
         */
        fun createTextMessage(
            messageId: String?, time: Long, sessionType: ImSessionTypeEnum,
            text: String, roomId: String, fromAccount: String
        ): TextMessage {
            val message = TextMessage()
            message.messageId = messageId
            message.time = time
            message.sessionType = sessionType
            message.content = text
            message.roomId = roomId
            message.fromAccount = fromAccount
            return message
        }

        /**
         * The URL is stored in imageUrl as given, with no check or loading.
         */
        fun createImageMessage(
            messageId: String?, time: Long, sessionType: ImSessionTypeEnum,
            imageUrl: String, roomId: String, fromAccount: String
        ): ImageMessage {
            val message = ImageMessage()
            message.messageId = messageId
            message.time = time
            message.sessionType = sessionType
            message.imageUrl = imageUrl
            message.roomId = roomId
            message.fromAccount = fromAccount
            return message
        }

        fun createCustomMessage(
            messageId: String?, time: Long, sessionType: ImSessionTypeEnum,
            content: String, roomId: String, fromAccount: String
        ): CustomMessage {
            val message = CustomMessage()
            message.messageId = messageId
            message.time = time
            message.sessionType = sessionType
            message.content = content
            message.roomId = roomId
            message.fromAccount = fromAccount
            return message
        }
    }
}
