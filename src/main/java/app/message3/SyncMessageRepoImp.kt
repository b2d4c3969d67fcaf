/*
 * Syncs a chat's messages from the server into the local store. syncMessage allows one sync per
 * chatId at a time, tracked by a flag. It starts two coroutines in MessageSession.session that
 * share an unbounded channel. requestMessagesFromServer fetches pages and sends each non-empty one
 * into the channel. The other coroutine saves each page in a database transaction through
 * dispatchMessages. When the channel is drained or saving throws, the flag is cleared and
 * request.syncEnd runs.
 */
package app.message3

import analytics.Analytics
import android.util.Log
import app.chat.model.Conversation
import app.chat.model.Msg
import app.chat.model.Member2 as User
import app.db.perf.AppDatabaseProvider
import app.message.cache.ControlMsgHandler
import app.message2.MessageSession
import com.obrovan.data.message.bean.request.SyncMsgRequest
import com.obrovan.data.message.bean.response.MsgResponse
import im.message.LocalMessageStore
import im.message.MessageApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class SyncMessageRepoImp(
    private val syncApi: MessageApi,
    private val syncLocalData: LocalMessageStore
) : MessageSyncer {

    private val TAG = SyncMessageRepoImp::class.java.simpleName

    /**
     * One fetched page plus its highest numeric message id, or null when no id parses as a Long.
     */
    private data class SaveMessage(
        val messages: List<MsgResponse>,
        val maxMessageId: Long?,
    )

    /**
     * Holds one flag per chatId, created on first use and then reused; it is true while that
     * chat's sync is running.
     */
    private val requestFlags = mutableMapOf<String, MutableStateFlow<Boolean>>()

    override fun syncMessage(request: SyncMsgRequest, page: String) {
        MessageSession.logger.d(TAG, "syncMessage :: chatId = ${request.chatId}, from = ${request.from}, page = $page")
        /**
         * A second call for a chat that is still syncing returns here, before tracking or
         * requesting anything.
         */
        val currentRequesting = requestFlags[request.chatId]?.value ?: false
        if (currentRequesting) return

        Analytics.get().track("/data/message/request_message") {
            put("chatId", request.chatId)
            put("from", request.from)
            put("page", page)
        }

        val requestFlag = requestFlags.getOrPut(request.chatId) { MutableStateFlow(false) }
        requestFlag.value = true

        /**
         * With no session, the elvis branch resets the flag so later syncs are not blocked;
         * syncEnd is not invoked in that case.
         */
        MessageSession.session?.launch {

            // The channel is UNLIMITED, so the fetching coroutine never waits for the slower
            // saving one.
            val dataChannel = Channel<SaveMessage>(Channel.UNLIMITED)
            var requestPage = 0
            // loopFinished holds this start time; the producer subtracts it when logging the total
            // request time.
            val loopFinished = System.currentTimeMillis()

            launch(Dispatchers.IO) {
                requestMessagesFromServer(request, requestPage, dataChannel, loopFinished)
            }

            launch(Dispatchers.IO) {
                try {
                    val beginSave = System.currentTimeMillis()
                    // The loop ends only when the producer closes the channel, so the flag is
                    // cleared after every page is saved or a save fails.
                    for (data in dataChannel) {
                        saveMessages(data.messages)
                        // Only for chatId "0" is each page's max id passed to
                        // clearExpiredMessages, and only when it is non-null.
                        if (request.chatId == "0") {
                            data.maxMessageId?.let {
                                syncLocalData.clearExpiredMessages(it)
                            }
                        }
                    }
                    val savedFinished = System.currentTimeMillis()
                    MessageSession.logger.d(TAG, "syncMessage :: statistics dealDataTime = ${savedFinished - beginSave}ms")
                } catch (exception: Exception) {
                    MessageSession.logger.e(TAG, "syncMessage :: savaMessage exp = ${exception.message}")
                    exception.printStackTrace()
                    Analytics.get().track("/data/message/save_message_error") { put("error", Log.getStackTraceString(exception)) }
                } finally {
                    requestFlag.value = false
                    request.syncEnd?.invoke()
                }
            }
        } ?: run { requestFlag.value = false }
    }

    /**
     * Pulls msgs/v1/pull_msgs page by page after the last stored message id (after "0" for one chat) and hands each
     * page to dataChannel, closing it when no more follow (after the first page when onlyFirst) or a request fails.
     */
    private suspend fun requestMessagesFromServer(
        request: SyncMsgRequest,
        requestPage: Int,
        dataChannel: Channel<SaveMessage>,
        loopFinished: Long,
    ) {
        var page = requestPage
        // The first cursor is syncLocalData.currentUserId for chatId "0" and "0" for any other
        // chat.
        var lastId = if (request.chatId == "0") syncLocalData.currentUserId else "0"
        try {
            while (true) {
                val response = syncApi.pullMessages(
                    mapOf("chat_id" to request.chatId, "last_id" to lastId, "page" to page.toString())
                ).await()
                // An unsuccessful or null response counts as an empty page: nothing is sent, and
                // the loop stops because has_more is not true.
                val data = if (response?.isSuccess == true) response.data else null
                val messages = data?.msgs.orEmpty()
                // Ids that do not parse are skipped; for example, ids "12", "x" and "40" give
                // maxId 40.
                val maxId = messages.mapNotNull { it.id?.toLongOrNull() }.maxOrNull()
                if (messages.isNotEmpty()) dataChannel.send(SaveMessage(messages, maxId))
                if (data?.has_more != true || maxId == null || request.onlyFirst) break
                // The next request uses this page's max id as last_id and the following page
                // number.
                lastId = maxId.toString()
                page++
            }
        } finally {
            // The channel is closed even if pullMessages throws, so the saving loop always ends.
            dataChannel.close()
            MessageSession.logger.d(TAG, "syncMessage :: statistics requestTime = ${System.currentTimeMillis() - loopFinished}ms")
        }
    }

    private suspend fun saveMessages(messages: List<MsgResponse>) {
        // The caches are fresh for each page, so merging by key only happens within a single page.
        val cacheConversationMap = HashMap<String, Conversation>()
        val cacheUserMap = HashMap<String, User>()
        val cacheMsgMap = HashMap<String, Msg>()
        // If getDatabase returns null, this page is skipped without being saved.
        AppDatabaseProvider.getDatabase()?.runInTransaction {
            dispatchMessages(messages, cacheConversationMap, cacheUserMap, cacheMsgMap)
        }
    }

    private fun dispatchMessages(
        data: List<MsgResponse>,
        cacheConversationMap: HashMap<String, Conversation>,
        cacheUserMap: HashMap<String, User>,
        cacheMsgMap: HashMap<String, Msg>
    ) {
        data.forEach {
            // Entries without a conversation are ignored entirely.
            if (it.conversation == null) return@forEach
            when (it.msg_type) {
                "ControlCommandChat" -> ControlMsgHandler.handleControlChat(cacheConversationMap, cacheUserMap, it)
                "ControlCommandMsg" -> ControlMsgHandler.handleControlMsg(cacheMsgMap, it)
                else -> {
                    ControlMsgHandler.cacheConversation(it, cacheConversationMap)
                    ControlMsgHandler.cacheMsg(it, cacheMsgMap)
                    ControlMsgHandler.cacheUser(it, cacheUserMap)
                }
            }
        }
        // Conversations whose chat_id is empty or "0" are not saved.
        val conversations = cacheConversationMap.values.filter { it.chat_id.isNotEmpty() && it.chat_id != "0" }
        syncLocalData.saveConversations(conversations)
        syncLocalData.saveMembers(cacheUserMap.values.toList())
        // Control commands are applied above and are not stored as messages
        val msgList = cacheMsgMap.values.filter {
            // Messages whose msg_id is empty or "0" are also dropped.
            it.msg_id.isNotEmpty()
            && it.msg_id != "0"
            && it.msg_type != "ControlCommandMsg"
            && it.msg_type != "ControlCommandChat"
        }
        syncLocalData.saveMessages(msgList)
    }
}
