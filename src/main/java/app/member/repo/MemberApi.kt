package app.member.repo

import com.jalralio.feature.member.exclusive.space.bean.CustomerInfoResponse
import com.jalralio.feature.member.exclusive.space.bean.ExclusivePostResponse
import com.jalralio.feature.member.exclusive.space.bean.ExclusiveSpaceResponse
import com.jalralio.feature.member.exclusive.space.bean.SubscribeInfoDialogResponse
import com.jalralio.feature.member.exclusive.space.bean.SubscribeInfoResponse
import com.jalralio.feature.member.privileges.repo.bean.GiftWallResponse
import com.jalralio.feature.member.privileges.repo.bean.MemberHonorResponse
import com.jalralio.feature.member.privileges.repo.bean.PhotoGalleryDetailResponse
import com.jalralio.feature.member.privileges.repo.bean.PointsMallBean
import com.jalralio.feature.member.privileges.repo.bean.SvipInfoBean
import com.jalralio.feature.member.privileges.repo.bean.TitleWallResponse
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
import network.ApiCall

/**
 * Retrofit service for exclusive-space and member-honor calls; repositories run each ApiCall
 * synchronously through execute(). Paths starting with "/" resolve from the host root and drop any
 * path on the base URL, while the others are appended to it, so the two forms reach the same place
 * only when the base URL has no path. Text, image and video posts all hit
 * relation/v1/dorvelio/post and differ only by category ("0", "1", "2"). Image sizes and
 * video size travel as query parameters, not multipart parts. Post lists page by last_post_id, and
 * the subscription and subscriber lists page by page number.
 */
interface MemberApi {

    /**
     * 专属空间信息
     *
     * @param customerId 用户ID
     */
    @GET("/relation/v1/dorvelio/info")
    fun getExclusiveSpaceInfo(
        @Query("target_id") customerId: String
    ): ApiCall<ExclusiveSpaceResponse>

    /**
     * 专属空间动态列表
     *
     * @param customerId 用户ID
     * @param lastPostId 上一次请求返回的最后一个专属空间动态ID
     */
    @GET("/relation/v1/dorvelio/post_list")
    fun getPostList(
        @Query("target_id") customerId: String,
        @Query("order") order: Int,
        @Query("last_post_id") lastPostId: Int
    ): ApiCall<List<ExclusivePostResponse>>

    /**
     * 专属空间订阅配置
     */
    @GET("/relation/v1/dorvelio/subscription_conf")
    fun getSubscriptionConf(): ApiCall<SubscribeInfoDialogResponse>

    /**
     * 订阅
     *
     * @param customerId 用户ID
     */
    @POST("/relation/v1/dorvelio/subscribe")
    @FormUrlEncoded
    fun subscribe(
        @Field("target_id") customerId: String
    ): ApiCall<Any>

    /**
     * 编辑专属空间信息
     *
     * @param description 描述
     */
    @POST("/relation/v1/dorvelio/edit_info")
    @FormUrlEncoded
    fun editExclusiveInfo(
        @Field("desc") description: String
    ): ApiCall<Any>

    /**
     * 订阅列表
     *
     * @param page 页数
     */
    @GET("/relation/v1/dorvelio/subscription_list")
    fun getSubscriptionList(
        @Query("page") page: Int
    ): ApiCall<List<SubscribeInfoResponse>>

    /**
     * 删除专属动态
     *
     * @param postId 专属空间动态ID
     */
    @POST("/relation/v1/dorvelio/del_post")
    @FormUrlEncoded
    fun deletePost(
        @Field("post_id") postId: Int
    ): ApiCall<Any>

    /**
     * 订阅用户列表
     *
     * @param page 页数
     */
    @GET("/relation/v1/dorvelio/subscriber_list")
    fun getSubscriberList(
        @Query("page") page: Int
    ): ApiCall<List<CustomerInfoResponse>>

    /**
     * 发布专属空间文字动态
     *
     * @param content 新鲜事
     * [category] 0 文字 1 图片 2 视频
     */
    @POST("relation/v1/dorvelio/post")
    @FormUrlEncoded
    fun createPostForContent(
        @Field("content") content: String,
        @Field("category") category: String = "0"
    ): ApiCall<Any>

    /**
     * 发布专属空间图片动态
     *
     * @param content 新鲜事
     * [category] 0 文字 1 图片 2 视频
     * [images] 各个图片尺寸
     */
    @Multipart
    @POST("relation/v1/dorvelio/post")
    fun createPostForImg(
        @Part("content") content: RequestBody? = null,
        @Part("category") category: RequestBody = "1".toRequestBody("".toMediaTypeOrNull()),
        @Part("image_num") imageNum: RequestBody,
        @Query("image_sizes") images: String? = null,
        @Part picParts: List<MultipartBody.Part>? = null
    ): ApiCall<Any>

    /**
     * 发布专属空间视频
     *
     * @param content 新鲜事
     * [category] 0 文字 1 图片 2 视频
     * [videoSize] 视频尺寸
     */
    @Multipart
    @POST("relation/v1/dorvelio/post")
    fun createPostForVideo(
        @Part("content") content: RequestBody? = null,
        @Part("category") category: RequestBody = "2".toRequestBody("".toMediaTypeOrNull()),
        @Query("video_size") videoSize: String? = null,
        @Part video: MultipartBody.Part? = null
    ): ApiCall<Any>

    /**
     * 成员荣誉与礼物信息
     */
    @GET("member/v1/honor/info")
    fun getMemberHonorInfo(
        @Query("target_id") targetId: String
    ): ApiCall<MemberHonorResponse>

    /**
     * 礼物墙
     */
    @GET("member/v1/honor/gift_wall")
    fun getGiftWall(
        @Query("target_id") targetId: String
    ): ApiCall<GiftWallResponse>

    /**
     * 赠送礼物
     */
    @POST("member/v1/honor/send_gift")
    @FormUrlEncoded
    fun sendGift(
        @Field("target_id") targetId: String,
        @Field("gift_id") giftId: Int
    ): ApiCall<Any>

    /**
     * 发送礼物预约（申请）
     */
    @POST("member/v1/honor/send_request_gift_card")
    @FormUrlEncoded
    fun sendRequestGiftCard(
        @Field("chat_id") chatId: String,
        @Field("gift_id") giftId: Int
    ): ApiCall<Any>

    /**
     * 图鉴详情
     */
    @GET("member/v1/honor/photo_gallery_detail")
    fun getPhotoGalleryDetail(
        @Query("target_id") targetId: String,
        @Query("photo_gallery_id") photoId: Int
    ): ApiCall<PhotoGalleryDetailResponse>

    /**
     * 荣誉墙
     */
    @GET("member/v1/honor/reward_list")
    fun getRewardList(
        @Query("target_id") targetId: String
    ): ApiCall<TitleWallResponse>

    /**会员*/

    @GET("/member/v1/svip/info_page")
    fun getSvipInfoPage(): ApiCall<SvipInfoBean>

    /**
     * Read by MemberSvipRepoImpl.getPointsMall, which maps a successful reply with no data to a
     * default PointsMallBean.
     */
    @GET("/member/v1/svip/points_mall")
    fun getPointsMall(): ApiCall<PointsMallBean>

    /**
     * Empty companion, so MemberApi.Companion can be the receiver of extension functions.
     */
    companion object
}
