/*
 * Declares Retrofit endpoints for chat messaging, each returning an ApiCall of its response type.
 * The annotations on each method choose how arguments travel: as url-encoded form fields,
 * multipart parts, a converter-serialized body, or query parameters.
 */
package im.message

import com.obrovan.data.message.bean.request.SayHelloRequest
import com.obrovan.data.message.bean.response.CreateChatResponse
import com.obrovan.data.message.bean.response.MsgResponse
import com.obrovan.data.message.bean.response.ReadResponse
import com.obrovan.data.message.bean.response.SayHelloResponse
import com.obrovan.data.message.bean.response.SyncMsgResponse
import com.obrovan.data.message.bean.response.TopConversationResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import network.ApiCall

interface MessageApi {

    @FormUrlEncoded
    @POST("msgs/v1/recall_msg")
    fun recallMessage(
        @Field("chat_id") chatId: String,
        @Field("msg_id") msgId: String
    ): ApiCall<Any>

    /**
     * All four values are strings, so readAt must already be formatted when passed in.
     */
    @FormUrlEncoded
    @POST("msgs/v1/read")
    fun markRead(
        @Field("chat_id") chatId: String,
        @Field("target_id") targetId: String,
        @Field("source") sourceBy: String,
        @Field("read_at") readAt: String,
    ): ApiCall<ReadResponse>

    @Multipart
    @POST("msgs/v1/send_msgs")
    fun sendMessage(
        @Part("chat_id") chatId: RequestBody,
        @Part("target_id") targetId: RequestBody,
        @Part("msg_type") msgType: RequestBody,
        @Part("content") content: RequestBody? = null,
        @Part("audio_duration") audioDuration: RequestBody? = null,
        @Part part: MultipartBody.Part? = null,
        @Part("send_id") sendId: RequestBody? = null,
        @Part("source_of_system_msg") sourceOfSystemMsg: RequestBody? = null,
        @Part("reply_msg_id") replyMsgId: RequestBody? = null
    ): ApiCall<MsgResponse>

    @FormUrlEncoded
    @POST("msgs/v1/del_chat")
    fun deleteChats(
        @Field("chat_ids") chatIds: List<String>,
    ): ApiCall<Any>

    @FormUrlEncoded
    @POST("msgs/v1/top_chat")
    fun topChat(
        @Field("chat_id") chatId: String,
        @Field("target_id") targetId: String,
        @Field("type") type: Int
    ): ApiCall<TopConversationResponse>

    /**
     * Without form encoding, the request object is turned into the body by the Retrofit converter.
     */
    @POST("msgs/v1/say_hello")
    fun sayHello(
        @Body
        req: SayHelloRequest
    ): ApiCall<SayHelloResponse>

    @FormUrlEncoded
    @POST("msgs/v1/create_chat")
    fun createChat(
        @Field("target_id") targetId: String,
        @Field("source") source: String
    ): ApiCall<CreateChatResponse>


    /**
     * Each map entry becomes one query parameter, and an empty map sends none.
     */
    @GET("msgs/v1/pull_msgs")
    fun pullMessages(
        @QueryMap options: Map<String, String>
    ): ApiCall<SyncMsgResponse>
}
