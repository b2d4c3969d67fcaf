/*
 * Contract for locally stored conversation data: a paging source chosen by type, a member stream,
 * stored ids and a reset.
 */
package app.conversation.datasource

import app.chat.model.Member2
import chat.model.ConversationWithMember
import androidx.paging.PagingSource as N_2
import kotlinx.coroutines.flow.Flow as f_2

interface ConversationDataSource {

    /**
     * ConversationRepository maps type 1 to pending conversations and any other value to all.
     */
    fun createPagingSource(type: Int): N_2<Int, ConversationWithMember>

    fun observeConversations(): f_2<List<Member2>>

    fun getConversationIds(): List<String>

    fun refresh()
}
