/*
 * Declares the suspending contract for one conversation: sending a typed message with optional
 * extension data, and loading conversation info and members.
 */
package message.detail.repo

import app.chat.bean.AiHelloUIBean
import app.chat.bean.AiHelloResult
import app.pelvato.CallVideoResult
import com.obrovan.data.message.bean.ConversationMsgExt

interface ConversationMsgRepo {
    suspend fun sendConversationMsg(
        conversationId: String,
        msgType: Int,
        sendRole: Int,
        content: String,
        msgExt: ConversationMsgExt?
    ): AiHelloResult
    
    /**
     * Takes no conversation id, unlike the other two calls.
     */
    suspend fun getConversationInfo(): CallVideoResult
    
    suspend fun getConversationMembers(conversationId: String): List<AiHelloUIBean>
    
}
