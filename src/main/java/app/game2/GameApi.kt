/*
 * Retrofit interface for room game calls: a GET fetches game info by room, live id and mode as
 * query parameters, and a form-encoded POST closes a game room.
 */
package app.game2

import Zf.e_2
import com.obrovan.core.liveroom.repo.datasource.game.bean.RoomGamingResponse
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

interface GameApi {
    @f_2("game/v1/info")
    fun getGameInfo(
        @t_2("room_id") roomId: Long,
        @t_2("live_id") liveId: Long,
        @t_2("mode") mode: Int
    ): e_2<RoomGamingResponse>

    /**
     * FormUrlEncoded is needed because these parameters are sent as form fields, not as query
     * parameters.
     */
    @FormUrlEncoded
    @o_2("game/v1/close")
    fun closeGame(
        @c_2("room_id") roomId: Long,
        @c_2("live_id") liveId: Long,
        @c_2("mode") mode: Int,
        @c_2("game_room_id") gameRoomId: Long
    ): e_2<Any>
}
