/*
 * Declares local storage for conversations and their members, exposed in three ways: one-shot
 * reads, Flows for live observation, and Paging PagingSource factories keyed by Int over
 * ConversationWithMember. Writes such as saveItems, hideItem, renameItem and updateUnreadCount are
 * separate calls that callers see only through those reads and streams.
 */
package app.data.db

import app.chat.model.Conversation
import app.chat.model.Member2
import kotlinx.coroutines.flow.Flow as Flow3
import androidx.paging.PagingSource as PagedSource
import chat.model.ConversationWithMember

interface GroupLocalDataSource {
    fun listKeys(): List<String>
    fun listIds(): List<String>
    fun listItems(): List<Conversation>
    fun findItem(id: String): Conversation?
    fun countById(id: String): Int?
    fun observeKeys(): Flow3<List<String>>
    fun observeRank(id: String): Flow3<Int>
    fun observeCount(): Flow3<Int>
    fun observeCountById(id: String): Flow3<Int>
    fun observeFirst(): Flow3<ConversationWithMember?>
    /**
     * In Paging 3 a PagingSource cannot be reused after it is invalidated, so each paged method is
     * called again for every new source.
     */
    fun pagedAll(): PagedSource<Int, ConversationWithMember>
    fun pagedPending(): PagedSource<Int, ConversationWithMember>
    fun pagedByIds(ids: List<String>): PagedSource<Int, ConversationWithMember>

    fun saveItems(items: List<Conversation>)
    fun deleteById(id: String)
    fun clearTable()
    fun hideItem(id: String)

    fun getGroup(groupId: String): ConversationWithMember?
    fun observeGroup(groupId: String): Flow3<ConversationWithMember?>
    fun updateStatus(groupId: String, status: Int)
    fun observeMembers(groupId: String): Flow3<List<Member2>?>
    fun touchItem(id: String)
    fun observeSize(id: String): Flow3<Int>
    fun clearAll()
    fun removeById(id: String)
    fun pagedGroups(): PagedSource<Int, ConversationWithMember>
    fun renameItem(id: String, text: String)
    fun updateUnreadCount(id: String, count: Int)
    fun clearGroup(id: String)
    fun removeStatus(id: String)
    fun removeGroup(id: String)
    fun pagedFor(id: String): PagedSource<Int, ConversationWithMember>
    fun queryHostRecommend(keyWord: String): PagedSource<Int, ConversationWithMember>
}
