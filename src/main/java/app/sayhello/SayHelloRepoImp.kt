/*
 * Builds the greetings list by paging conversation rows of the say-hello type out of the Room
 * database, twenty per page without placeholders. Each row becomes a UI bean, and any absent field
 * becomes an empty string or zero. Clearing the unread marks goes to DBDataSourceImp, and marking
 * a conversation read goes to the message service.
 */
package app.sayhello

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.conversation.ui.ConversationUIBean as SayHelloBean
import app.db.perf.AppDatabaseProvider
import app.message.cache.TimeFormatter
import app.message2.MessageManager
import cipher.SuffixCodec
import im.message.DBDataSourceImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Pages the greetings from Room (the conversations whose parent_conversation_type is ctsayhello). */
class SayHelloRepoImp : SayHelloRepo {

    override fun getSayHelloList(): Flow<PagingData<SayHelloBean>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            // Pager calls this factory for every new PagingSource, so each invalidation queries
            // again. The !! throws if getDatabase returns null.
            AppDatabaseProvider.getDatabase()!!.msgDao().pagedFor(DBDataSourceImp.SAY_HELLO_TYPE)
        }.flow.map { page ->
            page.map { row ->
                SayHelloBean(
                    conversationId = row.conversation?.chat_id.orEmpty(),
                    memberId = row.member?.memberId.orEmpty(),
                    memberName = row.member?.nickName.orEmpty(),
                    memberAvatar = row.member?.avatarUrl.orEmpty(),
                    lastMessage = SuffixCodec.decodeWithSuffix(row.conversation?.preview.orEmpty()),
                    lastMessageTime = TimeFormatter.formatRelativeTime(row.conversation?.last_time),
                    unreadCount = row.conversation?.unread_count ?: 0,
                    conversationType = row.conversation?.type.orEmpty()
                )
            }
        }

    override fun clearNewGreetingUnreadChatId() {
        DBDataSourceImp().resetSayHelloUnread(DBDataSourceImp.SAY_HELLO_TYPE)
    }

    override fun recordSayHello(conversationId: String) {
        // Because of ?., nothing happens while messageService is null.
        MessageManager.messageService?.readMessage(conversationId)
    }
}
