/*
 * Retrofit declarations of the member, relation, asset and task HTTP endpoints, each returning an
 * ApiCall that wraps its response type. Paths that start with a slash resolve from the host root,
 * while paths without one resolve against the base URL's path, so adding or dropping the slash
 * changes the request URL. Form-encoded POSTs send their @Field values as a form body.
 */
package app.member.repo2

import com.jalralio.data.bean.response.LiveSignResponse
import com.jalralio.member_mine.repo.GoldBeanCountResponse
import com.jalralio.member_mine.repo.GoldBeanRecordListResponse
import com.jalralio.member_mine.repo.TransferCheckResponse
import com.jalralio.member_mine.repo.bean.CashOutResponse
import com.jalralio.member_mine.repo.bean.InviteTaskResponse
import com.jalralio.member_mine.repo.bean.MemberConfigResponse
import com.jalralio.member_mine.repo.bean.MemberMineBean
import com.jalralio.member_mine.repo.bean.MyInviteDataResponse
import com.jalralio.member_mine.repo.bean.RelationBean
import com.jalralio.member_mine.repo.bean.TransferOrderResponse
import network.ApiCall
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface MemberApi {

    @GET("/member/v1/get_member_config")
    fun getMemberConfig(): ApiCall<MemberConfigResponse>

    /**
     * Sends the avatar as a single multipart part built by the caller.
     */
    @Multipart
    @POST("/member/v1/avatar_upload")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): ApiCall<Any>

    @GET("asset/v1/gold_bean_page")
    fun getGoldBeanPage(): ApiCall<GoldBeanCountResponse>

    @GET("relation/v1/count")
    fun getRelationCount(): ApiCall<RelationBean>

    @GET("/relation/v1/invite_info")
    fun getInviteInfo(): ApiCall<InviteTaskResponse>

    /**
     * Retrofit omits a null query parameter, so a null abGroup sends no ab_group.
     */
    @GET("member/v1/mine_page")
    fun getMinePage(@Query("ab_group") abGroup: String?): ApiCall<MemberMineBean>

    @GET("/relation/v1/invite_pop")
    fun getInvitePop(): ApiCall<CashOutResponse>

    /**
     * Pages by page number, while the gold bean detail list pages by last_detail_id.
     */
    @GET("/relation/v1/invite_list")
    fun getInviteList(
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("is_expire") isExpire: Int
    ): ApiCall<MyInviteDataResponse>

    @POST("task/v1/send_promote_invite")
    @FormUrlEncoded
    fun sendPromoteInvite(
        @Field("chat_id") chatId: String
    ): ApiCall<Any>

    @GET("asset/v1/gold_bean_detail")
    fun getGoldBeanDetail(@Query("last_detail_id") lastDetailId: Int): ApiCall<GoldBeanRecordListResponse>

    /**
     * Takes the same target_id and transfer_count fields as startGoldBeanTransfer.
     */
    @POST("asset/v1/gold_bean_transfer_check")
    @FormUrlEncoded
    fun checkGoldBeanTransfer(
        @Field("target_id") targetId: String,
        @Field("transfer_count") transferCount: Int
    ): ApiCall<TransferCheckResponse>

    /**
     * Uses offset paging; Kotlin callers that omit size send 10 items per page.
     */
    @GET("asset/v1/gold_bean_order_list")
    fun getGoldBeanOrderList(
        @Query("offset") offset: Int,
        @Query("size") size: Int = 10,
        @Query("type") type: Int
    ): ApiCall<TransferOrderResponse>

    @GET("task/v1/sign_in/index")
    fun getSignInIndex(): ApiCall<LiveSignResponse>

    /**
     * Keyed only by order id, while the start call is keyed by target and amount.
     */
    @POST("asset/v1/gold_bean_final_check")
    @FormUrlEncoded
    fun finalCheckGoldBeanTransfer(@Field("order_id") orderId: Int): ApiCall<Any>

    @POST("asset/v1/gold_bean_start")
    @FormUrlEncoded
    fun startGoldBeanTransfer(
        @Field("target_id") targetId: String,
        @Field("transfer_count") transferCount: Int,
        @Field("note") note: String
    ): ApiCall<Any>

    @GET("relation/v1/clear_invite_unread")
    fun clearInviteUnread(): ApiCall<Any>
}
