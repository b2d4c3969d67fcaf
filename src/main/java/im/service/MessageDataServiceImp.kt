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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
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
     * type is the message list's view type (see app.message3.MessageDataRepoImp.msgTypeOf); chatImgUrl the local path shown
     * while a file uploads; sourceType the system-message source.
     */
    override fun sendMessage(
        conversationId: String,
        msgId: String,
        content: String,
        rcvUserId: String,
        title: String?,
        chatImgUrl: String,
        type: Int,
        file: File?,
        fileName: String,
        duration: Int,
        sourceType: String,
        source: String
    ) {
        MessageSession.session?.launch {
            repo.sendMessage(
                conversationId = conversationId,
                senderId = rcvUserId,
                content = content,
                replyTo = title,
                clientMsgId = msgId,
                msgType = type,
                file = file,
                localPath = chatImgUrl,
                duration = duration,
                destId = sourceType,
                extra = source
            )
        }
    }

    override fun sayHello(
        content: String,
        chatId: String,
        devType: Long,
        imgSrcId: Long,
        source: Int,
        fileUrl: String,
        callback: (SayHelloBean) -> Unit
    ) {
        MessageSession.session?.launch {
            callback(repo.loadMessageRange(content, chatId, devType, imgSrcId, source, fileUrl))
        }
    }

    override suspend fun getUnreadCount(conversationId: String): Flow<Int> = repo.getUnreadCount(conversationId)

    override suspend fun getTotalUnreadCount(): Flow<Int> = repo.getTotalUnread()

    override fun removeConversation(conversationId: String) {
        db.removeConversation(conversationId)
    }

    override fun clearUnread(conversationId: String, recvUserId: String) {
        db.clearUnread(conversationId)
        MessageSession.session?.launch { repo.markRead(conversationId, recvUserId, READ_SOURCE) }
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
    }
}
