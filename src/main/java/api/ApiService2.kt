/*
 * Declares Retrofit endpoints for the home, recommend, member, message, gift and footprint
 * features. Most calls return the project's ApiCall wrapper, while getMemberInfo, addVisit and
 * reportExpose return a raw retrofit2 Call, imported as FrameBinding, around ResponseBaseBean.
 * Retrofit builds the implementation at runtime from these annotations. Paths that start with a
 * slash resolve against the host root, and paths without one resolve against the base URL's path.
 */
package api

import app.net.ApiCall
import retrofit2.Call as FrameBinding
import com.pelvinix.jalralio.feature.home.recommend.api.AppActivityDialogBean
import com.pelvinix.jalralio.feature.home.recommend.bean.FriendFootWrapper
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendResponse
import com.pelvinix.jalralio.feature.home.recommend.bean.LivePermissionsResponse
import com.pelvinix.jalralio.feature.home.recommend.bean.RankEntranceBean
import com.obrovan.core.common.api.ResponseBaseBean
import com.jalralio.feature.live.room.bean.OperateResponse
import com.jalralio.feature.foundation.bean.MemberDetailBean
import com.jalralio.feature.foundation.bean.RemainCardBean
import com.jalralio.feature.foundation.bean.ReplyListBean
import com.jalralio.feature.foundation.bean.SendFlirtGiftBean
import com.evdevik.data.analysis.ext.repo.bean.UploadEventRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService2 {

    /**
     * 读取tab 数据
     *
     */
    @GET("activity/v1/tab_display")
    fun getTabDisplay(@Query("source") source: String): ApiCall<RankEntranceBean>

    /**
     * 读取视频直播间的前置校验
     *
     */
    @GET("live/v1/permissions")
    fun getLivePermissions(): ApiCall<LivePermissionsResponse>

    /**
     * The leading slash makes Retrofit drop any path segment of the base URL for this request.
     */
    @GET("/msgs/v1/remain_swipe_count")
    fun getRemainSwipeCount(): ApiCall<RemainCardBean>

    @GET("activity/v1/operate_position")
    fun getOperatePosition(@Query("category") category: Int): ApiCall<OperateResponse>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null targetId
     * sends no target_id at all.
     */
    @GET("/member/v1/info")
    fun getMemberInfo(
        @Query("target_id") targetId: String?,
        @Query("source") source: String
    ): FrameBinding<ResponseBaseBean<MemberDetailBean>>

    @GET("/msgs/v1/say_hello_reply_list")
    fun getReplyList(): ApiCall<ReplyListBean>

    /**
     * The body object is serialized by whichever converter the Retrofit instance is built with.
     */
    @POST("gift/v1/send_ligar_gift")
    fun sendFlirtGift(@Body body: SendFlirtGiftBean): ApiCall<Any>

    @FormUrlEncoded
    @POST("/member/v1/add_visit")
    fun addVisit(
        @Field("target_id") targetId: String?,
        @Field("source") source: String
    ): FrameBinding<ResponseBaseBean<Any>>


    @GET("/activity/v1/open_app_popup")
    fun getAppPopup(): ApiCall<AppActivityDialogBean>


    @GET("relation/v1/footprint")
    fun getFootprint(
        @Query("page") page: Int
    ): ApiCall<FriendFootWrapper>

    /**
     * A null category is left out of the query, and page is always sent.
     */
    @GET("member/v1/member_list")
    fun getMemberList(
        @Query("page") page: Int,
        @Query("category") category: String?
    ): ApiCall<HomeRecommendResponse>

    /**
     * The reply id is sent as a form field in the POST body, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("/msgs/v1/report_say_hello_reply")
    fun reportSayHelloReply(@Field("reply_id") replyId: Long): ApiCall<Any>

    /**
     * 最近访问
     */
    @GET("relation/v1/just_viewed")
    fun getJustViewed(
        @Query("page") page: Int
    ): ApiCall<FriendFootWrapper>

    /**
     * The event request is sent as a serialized body, and the raw Call lets the caller choose
     * between synchronous and asynchronous execution.
     */
    @POST("member/v1/report_expose")
    fun reportExpose(@Body body: UploadEventRequest): FrameBinding<ResponseBaseBean<Any>>

    /**
     * targetId is non-null here, so target_id is always present in the form body.
     */
    @FormUrlEncoded
    @POST("/member/v1/card_left_swipe")
    fun cardLeftSwipe(@Field("target_id") targetId: String): ApiCall<Any>
}
