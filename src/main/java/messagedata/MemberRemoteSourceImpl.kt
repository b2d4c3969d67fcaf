/*
 * Backs MemberRemoteSource with two sources. The three call-returning methods pass their argument
 * straight to MemberApiService. Profile fetches go to the friend relation service held by
 * ImSdkHolder.
 */
package messagedata

import com.cynovo.jalralio.feature.message.base.bean.MemberCardResponse
import com.pelvinix.jalralio.feature.message.detail.bean.MemberCommonResponse
import com.obrovan.data.message.bean.response.ConversationResponse
import app.di5.ImSdkHolder
import relation.live.RelationBean2
import network.ApiCall as Call

class MemberRemoteSourceImpl(
    private val api: MemberApiService
) : MemberRemoteSource {
    private val logTag = MemberRemoteSourceImpl::class.java.simpleName

    override suspend fun fetchMemberProfile(memberId: String): RelationBean2? {
        // When ImSdkHolder has no relation service, this returns null without fetching anything.
        return ImSdkHolder.getFriendRelationService()?.fetchFriendInfo(memberId)
    }

    override fun getChatDetail(conversationId: String): Call<ConversationResponse?> {
        return api.getChatDetail(conversationId)
    }

    override fun getMemberCommonInfo(targetId: String): Call<MemberCommonResponse?> {
        return api.getMemberCommonInfo(targetId)
    }

    override suspend fun getMemberCard(targetId: String): Call<MemberCardResponse?> {
        // The member card comes from the top_card endpoint. The function is marked suspend but
        // only builds the call.
        return api.getTopCard(targetId)
    }
}
