/*
 * Builds a paged, keyword-filtered list of host recommendation conversations from the local
 * message database and maps each row to a HostRecommendBean. It also posts a promote invite over
 * the network. Rows are read only as the collector pulls pages.
 */
package app.member.repo2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.db.perf.AppDatabaseProvider
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import log.Logger as LoggerFactory
import member.model.HostRecommendBean

class HostRecommendRepoImpl : HostRecommendRepo {
    private val tag = "HostRecommendRepoImpl"

    override suspend fun getHostRecommendConversation(keyWord: String): Flow<PagingData<HostRecommendBean>> {
        // The factory runs for each new paging source, so after an invalidation the query reruns
        // with the same keyWord. Pages hold 20 rows with no placeholders.
        val pagingFlow = Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = { AppDatabaseProvider.getDatabase()!!.msgDao().queryHostRecommend(keyWord) }
        ).flow

        return pagingFlow.mapNotNull {
            val pagingData: PagingData<HostRecommendBean> = it.map { item ->
                val chatId  = item.conversation?.chat_id ?: ""
                val targetId  = item.member?.memberId ?: ""
                val nickname  = item.member?.nickName ?: ""
                val userAvatar  = item.member?.avatarUrl ?: ""

                LoggerFactory.getLogger().d(tag, "getHostRecommendConversationWithMember :: keyWord = $keyWord, memberId = $targetId, nickname = $nickname")

                HostRecommendBean(chatId, targetId, nickname, userAvatar)
            }
            pagingData
        }
    }

    override suspend fun sendHostInvite(chatId: String): Boolean {
        val result = ApiService.createService(MemberApi::class.java).sendPromoteInvite(chatId).await()
        // A null response and a response that is not successful both return false.
        return result != null && result.isSuccess()
    }
}
