/*
 * Turns every custom attachment payload into a TextAttachment whose content is the raw JSON
 * string, with no parsing or checking.
 */
package com.obrovan.core.im.nim.sdk

import androidx.annotation.Keep
import app.message.attachment.TextAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

@Keep
class CustomAttachParser : MsgAttachmentParser {

    override fun parse(json: String): MsgAttachment {
        val attachment = TextAttachment()
        attachment.content = json
        return attachment
    }
}
