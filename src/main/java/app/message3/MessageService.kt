/*
 * Declares the message service contract: lifecycle calls, suspend operations to send, recall and
 * mark messages read, history and range loading, and flows for conversation results, new messages,
 * unread counts, sync state and paged message queries. Every suspend member must be called from a
 * coroutine. The interface itself fixes no order of calls, and implementations decide how
 * initialize and release relate to the other operations.
 */
package app.message3

import androidx.paging.PagingData
import chat.model.GroupInfo
import chat.model.SayHelloBean
import chat.model.SendMessageResult
import chat.model.ShareMemberBean
import com.obrovan.data.message.bean.im.AbsIMMsg
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * 消息系统的核心服务接口。
 */
interface MessageService {
    fun initialize()
    fun release()
    /**
     * Only conversationId, senderId, content and localPath lack defaults, so every caller must
     * pass them. All other parameters may be omitted.
     */
    suspend fun sendMessage(
        conversationId: String,
        senderId: String,
        content: String,
        replyTo: String? = null,
        clientMsgId: String = "",
        msgType: Int = 0,
        file: File? = null,
        localPath: String,
        duration: Int = 0,
        destId: String = "0",
        extra: String = ""
    )

    suspend fun recallMessage(
        conversationId: String,
        clientMsgId: String,
        msgId: String
    )

    /**
     * The Boolean result reports the implementation's outcome for the given conversation, message
     * and seq.
     */
    suspend fun markRead(
        conversationId: String,
        clientMsgId: String,
        seq: Int
    ): Boolean
    fun observeConversations(): Flow<SendMessageResult>
    suspend fun loadHistory(
        conversationId: String,
        beforeTime: String
    ): GroupInfo
    suspend fun loadMessageRange(
        conversationId: String,
        clientMsgId: String,
        startTime: Long,
        endTime: Long,
        limit: Int,
        beforeTime: String
    ): SayHelloBean


    /**
     * Suspends only to obtain the flow. New messages arrive when the returned flow is collected.
     */
    suspend fun observeNewMessage(): Flow<AbsIMMsg>
    suspend fun getUnreadCount(conversationId: String): Flow<Int>
    suspend fun getTotalUnread(): Flow<Int>
    fun observeSyncState(): Flow<String>
    suspend fun queryMessages(params: List<String>): Flow<PagingData<ShareMemberBean>>
    suspend fun createMessage(id : String, children :String , type : String, videoId: String)
    /**
     * onComplete is nullable, so a caller that needs no completion notice may pass null.
     */
    suspend fun sendMessageAsync(
        conversationId: String,
        clientSeq: String,
        onComplete: (() -> Unit)?
    )
    suspend fun hasMessage(msgId: String): Boolean
}
