/*
 * Declares the local store for conversations and their members. It covers member inserts, profile
 * updates with effect medals, lookups of a conversation and its members, a paged message source
 * and an observable conversation stream.
 */
package messagedata

import app.chat.model.Member2
import chat.model.ConversationWithMember
import chat.model.MessageWithMember
import com.jalralio.data.bean.EffectBean
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

interface ConversationDataSource {
    fun insertMembers(members: List<Member2>)
    fun updateMemberInfo(
        targetId: String,
        status: Int,
        avatarUrl: String,
        name: String,
        effect: EffectBean?,
        hasFaceAuth: Int
    )

    fun getConversation(conversationId: String): ConversationWithMember?
    fun getMembers(conId: String): List<Member2>
    fun getLastUnReadAtMeIndex(conId: String): Int
    /**
     * Returns a paging source of messages paired with their members for one conversation, keyed by
     * Int.
     */
    fun getMemberInfo(conversationId: String): PagingSource<Int, MessageWithMember>
    fun observeConversation(conversationId: String): Flow<ConversationWithMember?>
}
