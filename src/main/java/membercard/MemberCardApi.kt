/*
 * Declares the HTTP endpoints used for member cards, with the Retrofit annotations imported under
 * short aliases. The card is fetched by GET with query parameters. Kick and gag send JSON bodies
 * by POST, and the gift relation list uses a form-encoded POST.
 */
package membercard

import network.ApiCall
import com.obrovan.core.liveroom.ui.membercard.bean.MemberGagRequestBody
import com.obrovan.core.liveroom.ui.membercard.bean.MemberKickOutRequestBody
import com.obrovan.core.liveroom.ui.membercard.bean.RelationGiftMemberResponse
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean
import retrofit2.http.Body as a_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

interface MemberCardApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null targetId drops
     * target_id.
     */
    @f_2("member/v1/member_card")
    fun getMemberCard(
        @t_2("target_id") targetId: String?,
        @t_2("room_id") roomId: String,
        @t_2("live_id") liveId: String,
        @t_2("mode") mode: String,
        @t_2("cupid_id") cupId: String
    ): ApiCall<MemberCardBean?>

    /**
     * The reply body is typed Any because callers only check whether the call succeeded.
     */
    @o_2("live/v1/room/kick_user")
    fun kickOutMember(@a_2 body: MemberKickOutRequestBody): ApiCall<Any>

    @o_2("live/v1/room/gag")
    fun gagMember(@a_2 body: MemberGagRequestBody): ApiCall<Any>

    /**
     * FormUrlEncoded is required for the Field parameter below, and Retrofit skips a null field.
     */
    @e_2
    @o_2("gift/v1/get_relation_gift_members")
    fun getRelationGiftMembers(@c_2("target_id") targetId: String?): ApiCall<RelationGiftMemberResponse>
}
