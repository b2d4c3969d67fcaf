/*
 * Defines the conversation-list data contract: relation counts, user tags by type, recent banners
 * and unread chat ids are one-shot suspend calls, the full list is a paged Flow, and member
 * statuses are saved per group type.
 */
package chat.conversation.repo

import androidx.paging.PagingData
import app.conversation.ui.ConversationFootprintUiBean
import app.conversation.ui.ConversationUIBean
import com.jalralio.member_mine.repo.bean.RelationBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ui.banner.BannerBean as BannerBean2

interface ConversationRepo {
    suspend fun getRelation(): RelationBean?

    suspend fun getUserTags(type: Int): List<ConversationFootprintUiBean>?

    suspend fun getRecentConversations(): List<BannerBean2>?

    suspend fun getAllUnreadChatId():List<String>

    fun getAllConversation(type: Int, scope: CoroutineScope): Flow<PagingData<ConversationUIBean>>
    suspend fun saveMemberStatus(
        memberIds: List<String>,
        conversationGroupType: Int
    )


}
