package live.comment.api

import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service for room comments. All four fields are sent form-encoded as strings, so callers
 * convert IDs and types first.
 */
interface CommentApi {
    /**
     * 发送评论
     * @param liveId       直播id
     * @param micRecordId  上麦记录id
     * @param commentType  评论类型
     * @param commentContent 评论内容
     */
    @FormUrlEncoded
    @POST("live/v1/room/comment")
    fun sendComment(
        @Field("live_id") liveId: String,
        @Field("mic_record_id") micRecordId: String,
        @Field("comment_type") commentType: String,
        @Field("comment_content") commentContent: String,
    ): ApiCall<Any>
}
