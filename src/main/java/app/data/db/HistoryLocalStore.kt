/*
 * Declares local message history keyed by openid. It covers loading, inserting, deleting and
 * renaming stored Msg rows, listing members and summaries, and a PagingSource of MessageWithMember
 * for each key.
 */
package app.data.db

import app.chat.model.Member2
import app.chat.model.Msg
import androidx.paging.PagingSource as PagedSource
import chat.model.MessageWithMember
import chat.model.TempMessage

interface HistoryLocalStore {
    fun updateState(id: Int, openid: String)
    fun listMembers(openid: String): List<Member2>
    fun loadHistory(openid: String, expireTime: Long): List<Msg>
    fun findHistory(openid: String): Msg?
    fun readKey(key: String?): String?
    fun removeAll(openid: List<String>)
    fun findGroup(openid: String) : MessageWithMember?
    fun insertHistory(item: Msg)
    fun deleteHistory(openid: String)
    fun listSummaries() : List<TempMessage>
    fun renameGroup(id: String, title: String)
    fun saveHistory(items: List<Msg>)
    fun pagedSource(key: String): PagedSource<Int, MessageWithMember>

    /**
     * Marks messages still pending from an earlier session (send_status 1) as failed (2); run at login.
     */
    fun reset()
}
