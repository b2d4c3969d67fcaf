/*
 * Serves conversation data from the app database: each call fetches the database from
 * AppDatabaseProvider again and forwards to msgDao or conversationDao, keeping no state of its
 * own.
 */
package app.conversation.datasource

import app.chat.model.Member2
import app.db.perf.AppDatabaseProvider
import chat.model.ConversationWithMember
import androidx.paging.PagingSource as N_2
import kotlinx.coroutines.flow.Flow as f_2

class ConversationRepository : ConversationDataSource {

    override fun createPagingSource(type: Int): N_2<Int, ConversationWithMember> {
        // Type 1 pages pending conversations; any other value, such as 0 or 2, pages all of them.
        return if (type == 1) {
            // The !! throws NullPointerException when the provider returns no database, so it must
            // be set up before any call here.
            AppDatabaseProvider.getDatabase()!!
                .msgDao()
                .pagedPending()
        } else {
            AppDatabaseProvider.getDatabase()!!
                .msgDao()
                .pagedAll()
        }
    }

    override fun observeConversations(): f_2<List<Member2>> {
        return AppDatabaseProvider.getDatabase()!!
            .conversationDao()
            .observeMembers()
    }

    override fun getConversationIds(): List<String> =
        AppDatabaseProvider.getDatabase()!!
            .msgDao()
            .listKeys()

    /**
     * Refresh here only clears the stored message rows; it fetches nothing.
     */
    override fun refresh() {
        AppDatabaseProvider.getDatabase()!!
            .msgDao()
            .clearAll()
    }
}
