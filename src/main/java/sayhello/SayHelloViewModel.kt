/*
 * Exposes the say-hello list from SayHelloRepo as a paging flow. Bookkeeping and deletion are
 * launched on Dispatchers.IO in viewModelScope, so unfinished work is cancelled when the ViewModel
 * is cleared.
 */
package sayhello

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.ui.ConversationUIBean as SayHelloBean
import app.sayhello.SayHelloRepo
import kotlinx.coroutines.launch
import androidx.paging.PagingData
import app.db.perf.AppDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class SayHelloViewModel(private val repo: SayHelloRepo) : ViewModel() {

    /**
     * The flow is created once at construction, so every getGreetings caller receives the same
     * instance.
     */
    private val greetings = repo.getSayHelloList()

    fun getGreetings(): Flow<PagingData<SayHelloBean>> {
        return greetings
    }

    fun clearNewGreetingUnreadChatId() {
        viewModelScope.launch(Dispatchers.IO) {
            repo.clearNewGreetingUnreadChatId()
        }
    }

    fun read(conversationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.recordSayHello(conversationId)
        }
    }

    fun deleteConversation(conversationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Deletion goes directly to the message DAO rather than through the repo. If no
            // database is available, nothing happens.
            AppDatabaseProvider.getOrCreateDatabase()?.msgDao()?.removeGroup(conversationId)
        }
    }

}
