/*
 * Fetches conversation-screen data from MessageApi and reshapes it for the UI. Relation counts,
 * footprint pages and banners are read with blocking execute calls, and each footprint entry is
 * flattened into a ConversationFootprintUiBean. Live-status lookups and unread clearing split
 * member ids into batches of 20 and send one request per batch at the same time on Dispatchers.IO.
 * Both wait for every batch before returning.
 */
package app.conversation.datasource

import app.conversation.ui.ConversationFootprintUiBean
import app.feature.conversationFeature
import com.cynovo.jalralio.feature.message.base.bean.ConversationClearUnreadRequest
import com.cynovo.jalralio.feature.message.base.bean.MemberLiveStatusResponse
import com.cynovo.jalralio.feature.message.base.bean.MemberStatusRequest
import com.jalralio.member_mine.repo.bean.RelationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ui.banner.BannerBean as BannerBean2

internal class ServerDataSourceImp(private val api: MessageApi):ConversationRemoteSource {

    private val TAG:String = ServerDataSourceImp::class.java.simpleName

    override suspend fun fetchRelationCount(): RelationBean? {
        return api.getRelationCount().execute()?.data
    }

    override suspend fun fetchPage(page: Int): List<ConversationFootprintUiBean>? {
        val response = api.getFootprint(page).execute()
        // A null response, a failed response or missing data gives null. Data whose list is null
        // gives an empty list.
        if (response == null || !response.isSuccess || response.data == null) return null

        // A missing live_status field falls back to 0 or an empty string, so an entry without
        // live_status is treated as not living.
        return response.data?.list
            ?.map {
                // 因服务端返回的数据结构，不适合应用于UI渲染（相当于fields分布在不同层级的结构中），
                // 因此这里需要一次转换，变成类似UI渲染的数据类型
                ConversationFootprintUiBean(
                    memberId = it.member?.id.orEmpty(),
                    memberNickname = it.member?.nickname.orEmpty(),
                    memberAvatarUrl = it.member?.avatar_url.orEmpty(),
                    roomId = it.live_status?.room_id?: 0,
                    liveId = it.live_status?.live_id?: 0,
                    mode = it.live_status?.mode?: 0,
                    recommendKey = it.live_status?.recommend_key?: "",
                    isLiving = it.live_status?.status == 1,
                )
            }.orEmpty()
    }

    override suspend fun fetchRecentList(): List<BannerBean2> {
        // No success flag is checked here. A null response or a null list gives an empty list, and
        // null entries are dropped before mapping.
        val response = api.getBanners(10).execute() ?: return emptyList()
        val list = response.data?.list ?: return emptyList()

        return list.filterNotNull().map{BannerBean2(it.schema_url.orEmpty(), it.img_url.orEmpty())}
    }

    override suspend fun fetchLiveStatuses(ids: List<String>): List<MemberLiveStatusResponse> = withContext(Dispatchers.IO){
        // For example, 45 ids become batches of 20, 20 and 5, giving three parallel requests.
        val groups = ids.chunked(20)
        conversationFeature.i(TAG, "getMemberStatusAll :: groups = ${groups.size}")
        val responses = groups.map { idsSubList ->
            async {
                this@ServerDataSourceImp.api.fetchLiveStatus(MemberStatusRequest(idsSubList.toMutableList(), 2)).await()
            }
        }.awaitAll()

        // Responses without data are skipped, so the result can hold fewer entries than there are
        // batches.
        return@withContext ArrayList<MemberLiveStatusResponse>()
            .apply {
                responses.forEach {
                    it?.data?.let { response -> this.add(response) }
                }
            }
    }

    override suspend fun markRead(ids: List<String>): Unit = withContext(Dispatchers.IO){
        val groups = ids.chunked(20)
        conversationFeature.i(TAG, "getMemberStatusAll :: groups = ${groups.size}")
        // If any batch request throws, awaitAll fails and the exception propagates out of
        // markRead.
        groups.map { idsSubList ->
            async {
                this@ServerDataSourceImp.api.clearUnread(ConversationClearUnreadRequest(idsSubList)).await()
            }
        }.awaitAll()
    }

}
