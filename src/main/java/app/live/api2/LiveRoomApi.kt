/*
 * Declares Retrofit GET endpoints for live rooms: a check before joining a room, a paged list of
 * room persons, and an operation position lookup by category. Each returns an ApiCall.
 */
package app.live.api2

import network.ApiCall
import com.jalralio.feature.live.room.bean.OperateResponse
import com.jalralio.feature.live.roomlist.repo.datasource.LiveTabPersonResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveRoomApi {

    @GET("live/v1/check_room_before_join")
    fun checkRoomBeforeJoin(
        @Query("live_id") live_id: Long
    ): ApiCall<Any>

    /**
     * Retrofit repeats members[] once per list element and leaves out any query whose value is
     * null.
     */
    @GET("live/v1/room/person_lists")
    fun listRoomPersons(
        @Query("source") source: String?,
        @Query("page") page: Int,
        @Query("family_id") family_id: String?,
        @Query("members[]") members: List<String>?,
    ): ApiCall<LiveTabPersonResponse>

    @GET("activity/v1/operate_position")
    fun getOperatePosition(
        @Query("category") category: Int
    ): ApiCall<OperateResponse>

}
