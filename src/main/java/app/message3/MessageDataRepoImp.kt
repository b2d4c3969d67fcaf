package app.message3

import androidx.paging.PagingData
import app.account.AccountManager
import app.chat.model.Msg
import app.db.perf.AppDatabaseProvider
import app.message2.MessageSession
import chat.model.GroupInfo
import chat.model.SayHelloBean
import chat.model.SendMessageResult
import chat.model.ShareMemberBean
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.request.SayHelloRequest
import com.obrovan.data.message.bean.response.MsgResponse
import im.message.DBDataSource
import im.message.ImEventSource
import im.message.MessageApi
import im.message.MessageSource
import java.io.File
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The message pipeline over the API (MessageApi), the IM and push event sources and the local tables. A sent
 * message is stored at once as a pending row keyed by its local id (result 0, pending), then replaced by the server's
 * copy (result 1, sent) or marked failed (result 2); every result is emitted on [conversationChannel].
 */
class MessageDataRepoImp(
    private val api: MessageApi,
    val imDataSource: MessageSource,
    val pushDataSource: ImEventSource,
    val dbDataSource: DBDataSource,
) : MessageService {

    val TAG: String = MessageDataRepoImp::class.java.simpleName

    /** Message ids announced by the IM service or by push, before de-duplication. */
    val pageChannel = MutableSharedFlow<String>()

    val conversationChannel = MutableSharedFlow<SendMessageResult>()

    /** Ids already passed on by [observeSyncState]. */
    val loadingIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    override fun initialize() {
        imDataSource.initialize()
        pushDataSource.initialize()
        MessageSession.session?.launch { ImMsgSubscriber(this@MessageDataRepoImp).run() }
        MessageSession.session?.launch { PushMsgSubscriber(this@MessageDataRepoImp).run() }
        MessageSession.session?.launch { HelloSender(this@MessageDataRepoImp).run() }
    }

    override fun release() {
        imDataSource.release()
        pushDataSource.release()
    }

    /**
     * conversationId and senderId are the chat and its target; content is the text (or null for a file); the file
     * goes up as the content part. clientMsgId keys the pending row (a time-based one when empty).
     */
    override suspend fun sendMessage(
        conversationId: String,
        senderId: String,
        content: String,
        replyTo: String?,
        clientMsgId: String,
        msgType: Int,
        file: File?,
        localPath: String,
        duration: Int,
        destId: String,
        extra: String
    ) {
        val type = msgTypeOf(msgType)
        val localId = clientMsgId.ifEmpty { System.currentTimeMillis().toString() }
        AppDatabaseProvider.getDatabase()?.memberDao()?.insertHistory(
            Msg(
                msg_id = localId,
                member_id = AccountManager.uid,
                conversation_id = conversationId,
                msg_type = type,
                content = if (file != null) localPath.ifEmpty { file.path } else content,
                created_at = System.currentTimeMillis().toString(),
                extra = extra,
                send_id = localId,
                send_status = 1
            )
        )
        conversationChannel.emit(SendMessageResult(0, type))
        val part = file?.let {
            MultipartBody.Part.createFormData("content", it.name, it.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
        }
        val apiResponse = api.sendMessage(
            chatId = createRequestBodyOf(this, conversationId),
            targetId = createRequestBodyOf(this, senderId),
            msgType = createRequestBodyOf(this, type),
            content = if (file == null) createRequestBodyOf(this, content) else null,
            audioDuration = if (duration > 0) createRequestBodyOf(this, duration.toString()) else null,
            part = part,
            sendId = createRequestBodyOf(this, localId),
            sourceOfSystemMsg = destId.takeIf { it.isNotEmpty() && it != "0" }?.let { createRequestBodyOf(this, it) },
            replyMsgId = replyTo?.let { createRequestBodyOf(this, it) }
        ).await()
        saveSentMessageOf(this, type, if (apiResponse?.isSuccess == true) apiResponse.data else null, localId)
    }

    override suspend fun recallMessage(conversationId: String, clientMsgId: String, msgId: String) {
        val response = api.recallMessage(conversationId, msgId).await()
        MessageSession.logger.d(TAG, "recallMessage :: msgId = $msgId, success = ${response?.isSuccess}")
    }

    /**
     * Reports the conversation read up to now (seq is the read source); on success the conversation's read time is
     * stored and its unread count cleared.
     */
    override suspend fun markRead(conversationId: String, clientMsgId: String, seq: Int): Boolean {
        val readAt = System.currentTimeMillis().toString()
        val response = api.markRead(conversationId, clientMsgId, seq.toString(), readAt).await()
        if (response?.isSuccess != true) return false
        dbDataSource.clearUnread(conversationId)
        ReadMsgAction(this, conversationId, response.data?.read_at ?: readAt).run()
        return true
    }

    override fun observeConversations(): Flow<SendMessageResult> = conversationChannel

    /**
     * Opens (creating it if needed) the chat with the target conversationId from source beforeTime.
     */
    override suspend fun loadHistory(conversationId: String, beforeTime: String): GroupInfo {
        val response = api.createChat(conversationId, beforeTime).await()
        return GroupInfo(response?.data?.conversation_id ?: "")
    }

    /**
     * Says hello to the target conversationId from source clientMsgId, in room startTime, live endTime, mode limit,
     * on page beforeTime.
     */
    override suspend fun loadMessageRange(
        conversationId: String,
        clientMsgId: String,
        startTime: Long,
        endTime: Long,
        limit: Int,
        beforeTime: String
    ): SayHelloBean {
        val response = api.sayHello(
            SayHelloRequest(conversationId, clientMsgId, startTime, endTime, limit, beforeTime)
        ).await()
        val data = response?.data
        return SayHelloBean(
            conversationId = data?.chat_id ?: "",
            jumpStatus = data?.jump_status ?: 0,
            unreadCount = data?.unread_count ?: 0,
            selected = data?.selected ?: false,
            round = data?.round ?: 0,
            extra = data?.extra ?: 0
        )
    }

    override suspend fun observeNewMessage(): Flow<AbsIMMsg> = imDataSource.messageFlow.filterNotNull()

    override suspend fun getUnreadCount(conversationId: String): Flow<Int> = dbDataSource.getUnreadCount(conversationId)

    override suspend fun getTotalUnread(): Flow<Int> = dbDataSource.getTotalUnread()

    /**
     * Message ids from IM and push, each passed on once.
     */
    override fun observeSyncState(): Flow<String> = flow { SyncMsgTransform(pageChannel, this@MessageDataRepoImp).transform(this) }

    override suspend fun queryMessages(params: List<String>): Flow<PagingData<ShareMemberBean>> =
        dbDataSource.queryShareMembers(params)

    /**
     * Sends a message of the given type whose content is videoId to chat id with target children.
     */
    override suspend fun createMessage(id: String, children: String, type: String, videoId: String) {
        val response = api.sendMessage(
            chatId = createRequestBodyOf(this, id),
            targetId = createRequestBodyOf(this, children),
            msgType = createRequestBodyOf(this, type),
            content = createRequestBodyOf(this, videoId)
        ).await()
        saveSentMessageOf(this, type, if (response?.isSuccess == true) response.data else null, "")
    }

    /**
     * Sends the stored message clientSeq of the conversation again, then calls onComplete.
     */
    override suspend fun sendMessageAsync(conversationId: String, clientSeq: String, onComplete: (() -> Unit)?) {
        val msg = AppDatabaseProvider.getDatabase()?.memberDao()?.findHistory(clientSeq)
        if (msg != null) {
            val file = msg.content?.let { File(it) }?.takeIf { (msg.msg_type ?: "Text") != "Text" && it.isFile }
            val part = file?.let {
                MultipartBody.Part.createFormData("content", it.name, it.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
            }
            val response = api.sendMessage(
                chatId = createRequestBodyOf(this, conversationId),
                targetId = createRequestBodyOf(this, ""),
                msgType = createRequestBodyOf(this, msg.msg_type ?: "Text"),
                content = if (file == null) createRequestBodyOf(this, msg.content ?: "") else null,
                part = part,
                sendId = createRequestBodyOf(this, msg.send_id ?: clientSeq)
            ).await()
            saveSentMessageOf(this, msg.msg_type ?: "Text", if (response?.isSuccess == true) response.data else null, msg.send_id ?: clientSeq)
        }
        onComplete?.invoke()
    }

    override suspend fun hasMessage(msgId: String): Boolean = dbDataSource.hasMessage(msgId)

    companion object {
        fun createRequestBodyOf(repo: MessageDataRepoImp, value: String): RequestBody =
            value.toRequestBody("text/plain".toMediaTypeOrNull())

        fun getApi(repo: MessageDataRepoImp): MessageApi = repo.api

        suspend fun saveSentMessageOf(repo: MessageDataRepoImp, msgType: String, response: MsgResponse?, localId: String) {
            SaveMessageAction(response, repo, localId, msgType).run()
        }

        /**
         * The message list's view types: 2 image, 3 audio, 15 video; anything else is text.
         */
        fun msgTypeOf(type: Int): String = when (type) {
            2 -> "Image"
            3 -> "Audio"
            15 -> "Video"
            else -> "Text"
        }
    }
}
