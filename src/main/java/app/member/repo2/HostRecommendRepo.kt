/*
 * Contract for searching host recommendation conversations as a paged Flow, and for sending a host
 * invite by chat id.
 */
package app.member.repo2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import member.model.HostRecommendBean

interface HostRecommendRepo {
    suspend fun getHostRecommendConversation(keyWord: String): Flow<PagingData<HostRecommendBean>>
    suspend fun sendHostInvite(chatId: String): Boolean
}
