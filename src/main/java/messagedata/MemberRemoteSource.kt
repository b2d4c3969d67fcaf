/*
 * Declares remote member lookups. One is a suspending profile fetch that may yield null, and three
 * return ApiCall wrappers for chat detail, common member info and the member card.
 */
package messagedata

import com.cynovo.jalralio.feature.message.base.bean.MemberCardResponse
import com.pelvinix.jalralio.feature.message.detail.bean.MemberCommonResponse
import com.obrovan.data.message.bean.response.ConversationResponse
import relation.live.RelationBean2
import network.ApiCall as Call

interface MemberRemoteSource {
    suspend fun fetchMemberProfile(memberId: String): RelationBean2?

    fun getChatDetail(conversationId: String): Call<ConversationResponse?>
    fun getMemberCommonInfo(targetId: String): Call<MemberCommonResponse?>
    suspend fun getMemberCard(targetId: String): Call<MemberCardResponse?>
}
