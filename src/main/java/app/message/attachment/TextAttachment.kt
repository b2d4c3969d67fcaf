/*
 * Message attachment whose JSON form is just its raw content string, empty when content is null.
 */
package app.message.attachment

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class TextAttachment : MsgAttachment {
    var content: String? = null

    override fun toJson(send: Boolean): String {
        return content ?: ""
    }

    override fun toString(): String {
        return toJson(false)
    }
}
