/*
 * Retrofit form-encoded POST calls for member push settings. They register or delete a push token
 * for a channel, report notification clicks, and report recommendation pop-up events. Each returns
 * an ApiCall with an Any? body, so no response shape is declared here. Only the deletion call
 * takes an explicit Authorization header, which lets the caller pass credentials with that single
 * request.
 */
package app.push2

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import network.ApiCall

internal interface PushApi {
    /**
     * 上报push token，渠道
     */
    @FormUrlEncoded
    @POST("/member/v1/set_push_config")
    fun setPushConfig(
        @Field("push_token") token :String?,
        @Field("push_channel") channel :String?
    ) : ApiCall<Any?>

    /**
     * Sends the pop-up source together with report_type as a plain integer form field.
     */
    @FormUrlEncoded
    @POST("/member/v1/recommend_pop_report")
    fun reportRecommendPop(
        @Field("source") source :String?,
        @Field("report_type") report_type: Int
    )  : ApiCall<Any?>

    // 清除push token
    @FormUrlEncoded
    @POST("/member/v1/del_push_config")
    fun deletePushConfig(
        @Header("Authorization") authorization : String?,
        @Field("push_token") token :String?,
        @Field("push_channel") channel :String?
    ) : ApiCall<Any?>

    /**
     * 上报通知点击
     */
    @FormUrlEncoded
    @POST("/member/v1/push_report")
    fun reportPush(
        @Field("push_token") token: String?,
        @Field("push_channel") channel: String?,
        @Field("notify_id") notifyId: String?,
        @Field("action") action: String?,
        @Field("msg_id") msgId: Int
    ) : ApiCall<Any?>

}
