/*
 * Declares Retrofit endpoints for the message screens: member info, chat detail and logic, gold
 * bean orders, AI chat, guard actions, promotion invites and live calls. Every method returns the
 * project's ApiCall wrapper (imported as Call) around a response bean. Callers decide when and how
 * to execute it.
 */
package messagedata

import com.cynovo.jalralio.feature.message.base.bean.MemberCardResponse
import com.cynovo.jalralio.feature.message.base.bean.MemberLiveStatusResponse
import com.cynovo.jalralio.feature.message.base.bean.MemberStatusRequest
import com.pelvinix.jalralio.feature.message.detail.bean.AiHelloBubbleResponse
import com.pelvinix.jalralio.feature.message.detail.bean.CallVideoInfoBean
import com.pelvinix.jalralio.feature.message.detail.bean.GoldBeanTransferOrderResponse
import com.pelvinix.jalralio.feature.message.detail.bean.MemberCommonResponse
import com.pelvinix.jalralio.feature.message.detail.bean.MsgLogicResponse
import com.pelvinix.jalralio.feature.message.detail.bean.SwitchAiResponse
import com.pelvinix.jalralio.feature.message.detail.bean.cp.MessageCpSeat
import com.obrovan.data.message.bean.response.ConversationResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import network.ApiCall as Call

interface MemberApiService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL. Paths without the slash are resolved relative to it.
     */
    @GET("/member/v1/common_info")
    fun getMemberCommonInfo(@Query("target_id") memberId: String): Call<MemberCommonResponse?>


    @FormUrlEncoded
    @POST("/relation/v1/family/welcome")
    fun sendFamilyWelcome(
        @Field("target_id") targetId: String,
        @Field("family_id") familyId: String,
        @Field("card_id") cardId: String,
    ): Call<Any?>

    /**
     * The order id is an Int here and in the other gold bean calls, sent as a query parameter.
     */
    @GET("asset/v1/gold_bean_order_detail")
    fun getGoldBeanOrderDetail(
        @Query("order_id") orderId: Int
    ): Call<GoldBeanTransferOrderResponse?>

    @FormUrlEncoded
    @POST("asset/v1/gold_bean_user_paid")
    fun markGoldBeanPaid(
        @Field("order_id") orderId: Int
    ): Call<Any?>

    @FormUrlEncoded
    @POST("asset/v1/gold_bean_complaint")
    fun submitGoldBeanComplaint(
        @Field("order_id") orderId: Int,
        @Field("content") content: String
    ): Call<Any?>

    @GET("msgs/v1/chat_detail")
    fun getChatDetail(@Query("chat_id") conversationId: String): Call<ConversationResponse?>

    @GET("msgs/v1/top_card")
    fun getTopCard(
        @Query("target_id") memberId: String
    ): Call<MemberCardResponse?>

    /**
     * The logic name selects which server-side logic is evaluated for the given chat.
     */
    @GET("msgs/v1/chat_msg_logic")
    fun getChatMsgLogic(
        @Query("logic_name") logicName: String,
        @Query("chat_id") chatId: String
    ): Call<MsgLogicResponse?>

    /** The friend seat of the chat with target_id (MessageDorlaTraFragment). */
    @GET("msgs/v1/friend_pendant")
    fun getFriendPendant(@Query("target_id") targetId: String): Call<MessageCpSeat?>

    @GET("member/v1/bubble_hello")
    fun getBubbleHello(
        @Query("target_id") targetId: String
    ): Call<AiHelloBubbleResponse?>

    @GET("msgs/v1/ai_chat/switch")
    fun switchAiChat(
        @Query("chat_id") chatId: String,
        @Query("switch_status") switchStatus: String?
    ): Call<SwitchAiResponse?>

    /**
     * This path has a leading slash, so it resolves from the host root.
     */
    @GET("/msgs/v1/ai_chat/log_click")
    fun logAiChatClick(
        @Query("target_id") targetId: String,
        @Query("type") type: String
    ): Call<Any?>

    @FormUrlEncoded
    @POST("member/v1/honor/send_gift")
    fun sendHonorGift(
        @Field("target_id") targetId: String,
        @Field("gift_id") giftId: Int
    ): Call<Any?>

    @GET("relation/v1/guard/remove")
    fun removeGuard(
        @Query("target_id") targetId: String,
        @Query("type") type: String
    ): Call<Any?>

    @GET("relation/v1/guard/click_check")
    fun checkGuard(
        @Query("target_id") targetId: String,
        @Query("type") type: String
    ): Call<Any?>

    /**
     * Annotation order does not matter to Retrofit, so this behaves like the other form POSTs.
     */
    @POST("task/v1/accept_promote_invite")
    @FormUrlEncoded
    fun acceptPromoteInvite(
        @Field("card_id") cardId: Int
    ): Call<Any?>

    @GET("live/v1/live_pay/info")
    fun getLivePayInfo(): Call<CallVideoInfoBean?>

    /**
     * This path also starts from the host root, and mode and op are sent as integer form fields.
     */
    @FormUrlEncoded
    @POST("/live/v1/room/private_chat/operate")
    fun operatePrivateChat(
        @Field("target_id") memberId: String,
        @Field("mode") mode: Int,
        @Field("op") op: Int
    ): Call<Any?>

    /**
     * The request object is serialized by the configured converter as the body. Unlike the other
     * calls, the response type is non-nullable.
     */
    @POST("live/v1/status")
    fun getLiveStatus(
        @Body request: MemberStatusRequest
    ): Call<MemberLiveStatusResponse>
}
