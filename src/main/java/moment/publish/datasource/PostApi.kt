/*
 * Declares the endpoints for publishing moments, plus a lookup of question detail. Text is sent as
 * a form-encoded post, while images and video are sent as multipart posts to the same path. Each
 * publish method has a default-method wrapper that supplies a category and a question id and
 * passes its arguments through in the same order.
 */
package moment.publish.datasource

import network.ApiCall
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface PostApi {

    /**
     * Text posts default to category "0" and question id 0, and the call is handed to publishText
     * unchanged.
     */
    fun createPostForContent(
        content: String,
        category: String = "0",
        questionId: Int = 0
    ) = publishText(content, category, questionId)

    @FormUrlEncoded
    @POST("moment/v1/publish")
    fun publishText(@Field("content") content: String, @Field("category") category: String?, @Field("question_id") questionId: Int): ApiCall<Post>

    @GET("member/v1/notify_question_detail")
    fun notifyQuestionDetail(@Query("question_id") questionId: Int): ApiCall<QAGuideResponse>

    /**
     * Image sizes travel in the query string, while content, count, files and question id go as
     * multipart parts. image_num is required even when images is null.
     */
    @Multipart
    @POST("moment/v1/publish")
    fun publishImages(@Part("content") content: RequestBody?,
                      @Part("category") category: RequestBody?,
                      @Part("image_num") imageNum: RequestBody,
                      @Query("image_sizes") ImageSizes: String?,
                      @Part images: List<MultipartBody.Part>?,
                      @Part("question_id") questionId: RequestBody): ApiCall<Post>

    /**
     * Defaults to category "1" and a plain-text question id built from an empty string, so only
     * imageNum has to be given.
     */
    fun createPostForImg(content: RequestBody? = null,
                         category: RequestBody = "1".toRequestBody("".toMediaTypeOrNull()),
                         imageNum: RequestBody,
                         ImageSizes: String? = null,
                         images: List<MultipartBody.Part>? =null,
                         questionId: RequestBody = "".toRequestBody("text/plain".toMediaTypeOrNull())
    ) = publishImages(content, category, imageNum, ImageSizes, images, questionId)

    @Multipart
    @POST("moment/v1/publish")
    fun publishVideo(@Part("content") content: RequestBody?,
                     @Part("category") category: RequestBody?,
                     @Query("video_size") videoSize: String?,
                     @Part video: MultipartBody.Part?,
                     @Part("question_id") questionId: RequestBody): ApiCall<Post>

    /**
     * Same shape as the image wrapper, but with category "2" and no count, and the video size goes
     * in the query string.
     */
    fun createPostForVideo(content: RequestBody? = null,
                           category: RequestBody = "2".toRequestBody("".toMediaTypeOrNull()),
                           videoSize: String? = null,
                           video: MultipartBody.Part? =null,
                           questionId: RequestBody = "".toRequestBody("text/plain".toMediaTypeOrNull())
    ) = publishVideo(content, category, videoSize, video, questionId)

    companion object
}
