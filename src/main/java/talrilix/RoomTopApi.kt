/*
 * Retrofit declaration that fetches a live room's member consumption rank, sending liveId and
 * chatRoomId as the live_id and chat_room_id query parameters.
 */
package talrilix

import com.jalralio.feature.live.room.top.repo.bean.RoomConsumeRankResponse
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Query

interface RoomTopApi {
    @GET("live/v1/room/member_rank")

    fun getMemberRank(
        @Query("live_id") liveId: Long,
        @Query("chat_room_id") chatRoomId: String
    ): ApiCall<RoomConsumeRankResponse>
}
