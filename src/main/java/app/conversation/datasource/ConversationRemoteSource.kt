/*
 * Suspend contract for the conversation screen's network data: relation counts, recent banners,
 * footprint pages, members' live status, and marking conversations read.
 */
package app.conversation.datasource

import app.conversation.ui.ConversationFootprintUiBean
import com.cynovo.jalralio.feature.message.base.bean.MemberLiveStatusResponse
import com.jalralio.member_mine.repo.bean.RelationBean
import ui.banner.BannerBean as BannerBean2

interface ConversationRemoteSource {

    suspend fun fetchRelationCount(): RelationBean?

    suspend fun fetchRecentList(): List<BannerBean2>

    /**
     * The nullable result lets an implementation return no page at all, apart from an empty list.
     */
    suspend fun fetchPage(page: Int): List<ConversationFootprintUiBean>?

    suspend fun fetchLiveStatuses(conversationIds: List<String>): List<MemberLiveStatusResponse>

    suspend fun markRead(conversationIds: List<String>)
}
