/*
 * Declares the Retrofit endpoints behind the share repository; each returns an ApiCall typed Any,
 * and the repository only checks whether the response succeeded.
 */
package room.share.api

import com.jalralio.feature.live.room.share.bean.ShareRequest
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ShareApiService {

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path, while
     * leading-slash paths start at the host root.
     */
    @POST("live/v1/room/share_live_to_chat")
    fun shareLiveToChat(@Body req: ShareRequest): ApiCall<Any>

    // 分享家族卡片
    @FormUrlEncoded
    @POST("/relation/v1/family/share_family_card")
    fun shareFamilyCard(
        @Field("family_id") familyId: Int,
        @Field("target_id") targetId: String
    ): ApiCall<Any>

    @FormUrlEncoded
    @POST("member/v1/honor/send_request_gift_card")
    fun sendGiftCard(@Field("chat_id") chatId: String, @Field("gift_id") giftId: Int): ApiCall<Any>

    @GET("/relation/v1/guard/send_card")
    fun sendGuardCard(@Query("target_id") targetId: String, @Query("type") type: String): ApiCall<Any>
}
