/*
 * Decides whether a chat message shows folded, using its type and the current member's id.
 */
package com.obrovan.core.liveroom.ui.chat.bean.msg

import androidx.annotation.Keep
import app.member.info.MemberInfoManager
import kb.JsonName
import text.TextUtil

@Keep
class ChatMsgTemplate {

    /**
     * Member ids for whom a fold message stays unfolded; null counts as empty.
     */
    var filters: List<String>? = null
    @JsonName("msg_type")
    var msgType: String? = null

    /**
     * 判断是否需要折叠
     */
    fun getRealFold(): Boolean {
        // Only the "fold_msg" type can fold at all.
        var isFoldMsg = msgType == "fold_msg"
        val bean = MemberInfoManager.getCurrentMember()
        val member_id = bean?.member_id
        // With no current member id, the type alone decides the result.
        if (TextUtil.isNullOrEmpty(member_id)) {
            return isFoldMsg
        }
        if (isFoldMsg) {
            var filters: List<String> = filters ?: emptyList()
            // Example: filters ["42"] and member "42" gives false, so that member sees it
            // unfolded.
            isFoldMsg = !filters!!.contains(member_id)
        }

        return isFoldMsg
    }

    override fun toString(): String {
        return "ChatMsgTemplate(filters=$filters, msgType=$msgType)"
    }
}
