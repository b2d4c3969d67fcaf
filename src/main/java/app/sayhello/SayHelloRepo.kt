package app.sayhello

import androidx.paging.PagingData
import app.conversation.ui.ConversationUIBean as SayHelloBean
import kotlinx.coroutines.flow.Flow

/** The greetings inbox: the conversations that other members opened by saying hello, filed under ctsayhello. */
interface SayHelloRepo {
    fun getSayHelloList(): Flow<PagingData<SayHelloBean>>

    fun clearNewGreetingUnreadChatId()

    fun recordSayHello(conversationId: String)
}
