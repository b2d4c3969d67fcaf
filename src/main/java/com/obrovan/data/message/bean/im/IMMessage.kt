/*
 * Immutable chat message whose raw content is decoded and parsed as JSON on every read of
 * msgContent, so repeated reads repeat that work.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep
import cipher.SuffixCodec
import com.obrovan.base.util.utils.JsonUtil

@Keep
data class IMMessage(
    val msgId: String,
    val memberId: String,
    val memberAvatar: String,
    val msgType: String,
    val content: String,
    val encryptionType: String,
    val createAt: String,
    val msgStatus: Int = 0,
    val conversationId: String,
    val extra: String,
    val validRound: Int = 0,
) : AbsIMMsg() {

    val msgContent: String
        get() {
            // Decoded content is parsed even when empty; a missing field yields ""
            val json = JsonUtil.toJSONObject(SuffixCodec.decodeWithSuffix(content) ?: "")
            // A null parse result also yields an empty string.
            return json?.optString("content") ?: ""
        }

}
