/*
 * Callers read conversations once as a list, or watch unread counts as Flows. The nullable returns
 * of getAllConversations and observeSayHelloUnreadCount can report that no store is available. The
 * non-null Flow types of the other counts force an implementation to always return a Flow.
 */
package im.message

import androidx.paging.PagingData
import app.chat.model.Conversation
import chat.model.ShareMemberBean
import kotlinx.coroutines.flow.Flow

/**
 * The message pipeline's reads and writes on the conversation and message tables.
 */
interface DBDataSource {
    fun getAllConversations(): List<Conversation>?
    fun resetSayHelloUnread(type: String)
    fun observeSayHelloUnreadCount(): Flow<Int?>?
    fun updateLastMessage(chatId: String, readAt: String)
    /**
     * Unread count of one conversation, updated as the table changes.
     */
    fun getUnreadCount(conversationId: String): Flow<Int>
    fun getTotalUnread(): Flow<Int>
    fun clearUnread(conversationId: String)
    fun removeConversation(conversationId: String)
    fun hasMessage(msgId: String): Boolean
    fun queryShareMembers(types: List<String>): Flow<PagingData<ShareMemberBean>>
}
