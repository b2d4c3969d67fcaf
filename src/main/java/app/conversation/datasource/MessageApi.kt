/*
 * Retrofit endpoints behind the conversation page: footprint pages, relation counts, banner slots
 * by category, members' live status and clearing unread counts, all on paths relative to the base
 * URL.
 */
package app.conversation.datasource

import com.cynovo.jalralio.feature.message.base.bean.ConversationClearUnreadRequest
import com.cynovo.jalralio.feature.message.base.bean.MemberLiveStatusResponse
import com.cynovo.jalralio.feature.message.base.bean.MemberStatusRequest
import com.jalralio.member_mine.repo.bean.RelationBean
import com.jalralio.feature.message.conversation.bean.BannerDataResponse
import com.jalralio.feature.message.conversation.bean.ConversationFootprintResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import Zf.e_2

/**
 * 消息（信息页）API 接口定义。
 */
interface MessageApi {

    /**
     * The page number goes in the query string, for example relation/v1/footprint?page=2.
     */
    @GET("relation/v1/footprint")
    fun getFootprint(@Query("page") page: Int): e_2<ConversationFootprintResponse>

    @GET("relation/v1/count")
    fun getRelationCount(): e_2<RelationBean>

    /**
     * category selects which operate positions come back, sent as a query parameter.
     */
    @GET("activity/v1/operate_position")
    fun getBanners(@Query("category") category: Int): e_2<BannerDataResponse>

    /**
     * Both POSTs serialize their request object as the body through the configured converter, not
     * as query or form fields.
     */
    @POST("live/v1/status")
    fun fetchLiveStatus(@Body body: MemberStatusRequest): e_2<MemberLiveStatusResponse>

    @POST("msgs/v1/clear_unread")
    fun clearUnread(@Body body: ConversationClearUnreadRequest): e_2<Any?>
}
