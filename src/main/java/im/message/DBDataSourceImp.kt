/*
 * Each call resolves the conversation store again and applies its operation only if a database is
 * open. Counts fall back to a Flow of 0 and share targets to an empty Flow. hasMessage consults
 * memberDao instead of the conversation store.
 */
package im.message

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.chat.model.Conversation
import app.db.perf.AppDatabaseProvider
import chat.model.ShareMemberBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * DBDataSource over the open RealAppDatabase: msgDao() is the conversation table's store and memberDao() the msg
 * table's. With no database open, reads give nothing and writes are skipped.
 */
class DBDataSourceImp : DBDataSource {

    /**
     * A getter, not a stored value, so each call picks up a database opened or closed since the
     * previous call.
     */
    private val conversations get() = AppDatabaseProvider.getDatabase()?.msgDao()

    /**
     * Null when no database is open.
     */
    override fun getAllConversations(): List<Conversation>? = conversations?.listItems()

    override fun resetSayHelloUnread(type: String) {
        conversations?.clearGroup(type)
    }

    /**
     * Unread total of the conversations filed under the say-hello folder.
     */
    override fun observeSayHelloUnreadCount(): Flow<Int?>? = conversations?.observeCountById(SAY_HELLO_TYPE)

    override fun updateLastMessage(chatId: String, readAt: String) {
        conversations?.renameItem(chatId, readAt)
    }

    /**
     * flowOf(0) emits one 0 and completes; it does not begin updating if a database opens later.
     */
    override fun getUnreadCount(conversationId: String): Flow<Int> =
        conversations?.observeSize(conversationId) ?: flowOf(0)

    override fun getTotalUnread(): Flow<Int> = conversations?.observeCount() ?: flowOf(0)

    override fun clearUnread(conversationId: String) {
        conversations?.updateUnreadCount(conversationId, 0)
    }

    override fun removeConversation(conversationId: String) {
        conversations?.deleteById(conversationId)
    }

    /**
     * False both when no database is open and when findHistory finds no row.
     */
    override fun hasMessage(msgId: String): Boolean =
        AppDatabaseProvider.getDatabase()?.memberDao()?.findHistory(msgId) != null

    /**
     * Conversations of the given types with their members, as share targets.
     */
    override fun queryShareMembers(types: List<String>): Flow<PagingData<ShareMemberBean>> {
        // With no store the Flow is empty and emits no page at all.
        val store = conversations ?: return emptyFlow()
        // Pager calls the factory again on each invalidation, so every generation gets a fresh
        // paging source over the same types.
        return Pager(PagingConfig(pageSize = 20)) { store.pagedByIds(types) }.flow.map { page ->
            page.map {
                // A row with no member still appears: its id falls back to the conversation's
                // target_id, then to "", with empty name and avatar and a sex and age of 0.
                val member = it.member
                ShareMemberBean(
                    id = member?.memberId ?: it.conversation?.target_id ?: "",
                    nickname = member?.nickName ?: "",
                    avatarUrl = member?.avatarUrl ?: "",
                    sex = member?.sex ?: 0,
                    age = member?.age ?: 0,
                    chatId = it.conversation?.chat_id ?: "",
                    isGroup = it.conversation?.type == GROUP_TYPE
                )
            }
        }
    }

    /**
     * The type values the rows are filtered by: say-hello for the unread count and group for
     * isGroup.
     */
    companion object {
        const val SAY_HELLO_TYPE = "ctsayhello"
        const val GROUP_TYPE = "ctgroup"
    }
}
