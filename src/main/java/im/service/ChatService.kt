/*
 * Declares the contract for a chat backend: subscribing to and syncing incoming messages, fetching
 * and paging them, marking them read, sending messages and greetings, tracking unread counts and
 * managing conversations. Results come back in three ways: suspend functions that return a Flow,
 * callback lambdas, or nothing at all for one-way calls. Most send and query parameters have
 * defaults, so callers pass only the ids and content they need. observeConversations may return
 * null, so callers must check its result before collecting.
 */
package im.service

import chat.model.GroupInfo
import chat.model.SayHelloBean
import chat.model.SendMessageResult
import chat.model.ShareMemberBean
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.request.SyncMsgRequest
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * The suspend functions here return a Flow rather than a plain value. The caller must collect that
 * flow to receive counts or messages, because suspending only covers obtaining the flow.
 */
interface ChatService {
    //subscribe:获取网易云信消息接收
    fun subscribeStatus(neteaseId: String, callback: ((Boolean) -> Unit))
    /**
     * 同步网易云信消息
     */
    fun syncMessage(request: SyncMsgRequest = SyncMsgRequest(),
                    str: String = ""
    )
    /**
     * server sync message
     */
    suspend fun fetchLatestMessage():Flow<AbsIMMsg>
    /**
     * server sync message
     */
    suspend fun fetchMessages(rcvId:List<String>):Flow<PagingData<ShareMemberBean>>
    /**
     * 读取消息
     */
    fun readMessage(conversationId: String, chatId: String? = null, title: String = "")
    /**
     * 发送消息
     */
    fun sendMessage(conversationId: String,
                    targetId: String?,
                    contentType: String,
                    content: String?,
                    sourceType: String,
                    duration: Int = 0,
                    file: File? = null,
                    sendId: String = "",
                    replyMsgId: String = "",
                    multimediaId: String = "",
                    chatType: Int = 0,
                    extraDate: String = "",
                    extPath: String = "")
    /**
     * 发送招呼
     */
    fun sayHello(targetId: String,
                 source: String,
                 roomId: Long = 0L,
                 liveId: Long = 0L,
                 mode: Int = 0,
                 scene: String = "",
                 sayHelloCallback: ((SayHelloBean?) -> Unit)
    )

    /**
     * 获取未读数量
     */
    suspend  fun getUnreadCount(conversationId: String): Flow<Int>
/**
     * 获取消息的未读总数
     */
    suspend fun getTotalUnreadCount(): Flow<Int>

    /**
     * 删除会话
     */
    fun removeConversation(conversationId: String)
    /**
     * 清除会话未读
     */
    fun clearUnread(conversationId: String, recvUserId:String)

    /**
     * 撤回消息
     */
    fun recallMessage(conversationId: String, msgId: String)

    /**
     * 是更新会话状态
     */
    fun updateMuteState(conversationId: String, chatUserId: String, mute: Boolean, callback: ((Boolean) -> Unit))
    /**
     * 查询群信息
     */
    fun queryGroupInfo(conversationId: String, fromAccount: String, callback: ((GroupInfo) -> Unit))

    /**
     * It takes no arguments and returns nothing, so what gets torn down, and when, is left to each
     * implementing class.
     */
    fun release();
    /**
     * 当网易云信发送发生变化是调用
     */
    fun observeConversations(): Flow<SendMessageResult>?

}
