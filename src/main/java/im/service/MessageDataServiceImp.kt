package im.service

import androidx.paging.PagingData
import app.message2.MessageSession
import app.message3.MessageService
import app.message3.MessageSyncer
import app.message3.setTopConversationCoroutine
import chat.model.GroupInfo
import chat.model.SayHelloBean
import chat.model.SendMessageResult
import chat.model.ShareMemberBean
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.request.SyncMsgRequest
import im.message.DBDataSource
import im.message.MessageApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The ChatService of a login: the message repository, the syncer, the API and the tables from MessageModule. Callback calls
 * run on MessageSession.session; with no session they do nothing. Ids announced by IM and push start a sync.
 */
internal class MessageDataServiceImp : ChatService, KoinComponent {

    private val tag = MessageDataServiceImp::class.java.simpleName
    private val repo: MessageService by inject()
    private val syncer: MessageSyncer by inject()
    private val api: MessageApi by inject()
    private val db: DBDataSource by inject()

    init {
        repo.initialize()
        MessageSession.session?.launch {
            repo.observeSyncState().collect {
                MessageSession.logger.d(tag, "sync for msgId = $it")
                syncer.syncMessage(SyncMsgRequest(from = "im"), it)
            }
        }
    }

    override fun subscribeStatus(neteaseId: String, callback: (Boolean) -> Unit) {
        MessageSession.session?.launch { callback(repo.hasMessage(neteaseId)) }
    }

    override fun syncMessage(request: SyncMsgRequest, str: String) {
        syncer.syncMessage(request, str)
    }

    override suspend fun fetchLatestMessage(): Flow<AbsIMMsg> = repo.observeNewMessage()

    override suspend fun fetchMessages(rcvId: List<String>): Flow<PagingData<ShareMemberBean>> = repo.queryMessages(rcvId)

    override fun readMessage(conversationId: String, chatId: String?, title: String) {
        MessageSession.session?.launch { repo.markRead(conversationId, chatId ?: "", READ_SOURCE) }
    }

    /**
     * contentType is the message type ("Text", "Image", "Audio", "Video"); targetId is null in a group; extPath is the
     * local file shown while it uploads (a video's path); replyMsgId, or else extraDate (as the chat's input bar hands it
     * on), the quoted message.
     */
    override fun sendMessage(
        conversationId: String,
        targetId: String?,
        contentType: String,
        content: String?,
        sourceType: String,
        duration: Int,
        file: File?,
        sendId: String,
        replyMsgId: String,
        multimediaId: String,
        chatType: Int,
        extraDate: String,
        extPath: String
    ) {
        val sendFile = file ?: extPath.takeIf { it.isNotEmpty() }?.let { File(it) }
        MessageSession.session?.launch {
            repo.sendMessage(
                conversationId = conversationId,
                senderId = targetId ?: "",
                content = content ?: multimediaId,
                replyTo = replyMsgId.ifEmpty { extraDate }.takeIf { it.isNotEmpty() && it != "0" },
                clientMsgId = sendId,
                msgType = VIEW_TYPES[contentType] ?: 0,
                file = sendFile,
                localPath = extPath,
                duration = duration,
                extra = extraDate
            )
        }
    }

    /**
     * Greets targetId over msgs/v1/say_hello; the callback gets null when the call fails. It runs on the main
     * thread, as its callers update their views from it.
     */
    override fun sayHello(
        targetId: String,
        source: String,
        roomId: Long,
        liveId: Long,
        mode: Int,
        scene: String,
        sayHelloCallback: (SayHelloBean?) -> Unit
    ) {
        MessageSession.session?.launch {
            val bean = repo.loadMessageRange(targetId, source, roomId, liveId, mode, scene)
            withContext(Dispatchers.Main) { sayHelloCallback(bean.takeIf { it.conversationId.isNotEmpty() }) }
        }
    }

    override suspend fun getUnreadCount(conversationId: String): Flow<Int> = repo.getUnreadCount(conversationId)

    override suspend fun getTotalUnreadCount(): Flow<Int> = repo.getTotalUnread()

    /** Deletes the conversation here and on the server (msgs/v1/del_chat). */
    override fun removeConversation(conversationId: String) {
        db.removeConversation(conversationId)
        MessageSession.session?.launch { api.deleteChats(listOf(conversationId)).await() }
    }

    override fun clearUnread(conversationId: String, recvUserId: String) {
        db.clearUnread(conversationId)
        MessageSession.session?.launch { repo.markRead(conversationId, recvUserId, READ_SOURCE) }
    }

    /** Recalls the member's own message (msgs/v1/recall_msg); the sync after it marks the message recalled. */
    override fun recallMessage(conversationId: String, msgId: String) {
        MessageSession.session?.launch {
            repo.recallMessage(conversationId, "", msgId)
            syncMessage()
        }
    }

    /**
     * Pins (mute true) or unpins the conversation over msgs/v1/top_chat and stores the returned rank.
     */
    override fun updateMuteState(conversationId: String, chatUserId: String, mute: Boolean, callback: (Boolean) -> Unit) {
        MessageSession.session?.launch {
            val response = api.topChat(conversationId, chatUserId, if (mute) 1 else 0).await()
            val success = response?.isSuccess == true
            if (success) {
                setTopConversationCoroutine(conversationId, response!!)
            }
            callback(success)
        }
    }

    override fun queryGroupInfo(conversationId: String, fromAccount: String, callback: (GroupInfo) -> Unit) {
        MessageSession.session?.launch { callback(repo.loadHistory(conversationId, fromAccount)) }
    }

    override fun release() {
        repo.release()
    }

    override fun observeConversations(): Flow<SendMessageResult>? = repo.observeConversations()

    private companion object {
        const val READ_SOURCE = 1

        /** The message list's view types of the types sent (see app.message3.MessageDataRepoImp.msgTypeOf). */
        val VIEW_TYPES = mapOf("Image" to 2, "Audio" to 3, "Video" to 15)
    }
}
