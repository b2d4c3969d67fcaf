/*
 * Retrofit endpoints for live-room stage features: sign-in, matchmaker tasks, member lists,
 * moderation, rank entrance and automatic mic invites. GET calls pass their arguments as query
 * parameters. POST calls send a request bean as the body. Every call returns an ApiCall wrapper
 * that callers must execute, as RoomStageDataSourceImpl does with await.
 */
package app.liveroom.stage

import network.ApiCall
import com.jalralio.data.bean.response.LiveSignResponse
import com.jalralio.feature.live.room.stage.bean.AutoInviteRequestBody
import com.jalralio.feature.live.room.stage.bean.GagRequestBody
import com.jalralio.feature.live.room.stage.bean.KickOutRequestBody
import com.jalralio.feature.live.room.stage.bean.LiveSignResultResponse
import com.jalralio.feature.live.room.stage.bean.MatchmakerTask
import com.jalralio.feature.live.room.stage.bean.MembersResponse
import com.jalralio.feature.live.room.stage.bean.RankEntranceResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomStageApi {

    @GET("task/v1/sign_in/index")
    fun fetchSignInIndex(@Query("room_id") roomId: Long): ApiCall<LiveSignResponse>

    /**
     * Unlike the sign-in index, this call sends no room id.
     */
    @GET("task/v1/sign_in/sign")
    fun signIn(): ApiCall<LiveSignResultResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL.
     */
    @GET("/task/v1/matchmaker/task_schedule")
    fun fetchMatchmakerTask(@Query("room_id") roomId: Long): ApiCall<MatchmakerTask>

    /**
     * Page and category select one slice of the member list for the given room, live session and
     * mode.
     */
    @GET("live/v1/room/room_member_list")
    fun fetchRoomMembers(
        @Query("room_id") roomId: Long, @Query("live_id") liveId:Long,
        @Query("mode") mode: Int, @Query("page") page: Int, @Query("category") category: Int
    ): ApiCall<MembersResponse>

    @POST("live/v1/room/kick_user")
    fun kickUser(@Body body: KickOutRequestBody): ApiCall<Any>

    @POST("live/v1/room/gag")
    fun gagUser(@Body body: GagRequestBody): ApiCall<Any>

    @GET("activity/v1/tab_display")
    fun fetchRankEntrance(@Query("source") source: String): ApiCall<RankEntranceResponse>

    @POST("live/v1/mic/set_auto_invite")
    fun setAutoInvite(@Body requestBody: AutoInviteRequestBody): ApiCall<Any>

}
