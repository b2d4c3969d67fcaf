/*
 * Retrofit endpoints for live-room games: a GET reads the game resource list, and a form-encoded
 * POST starts a game for a room and live session.
 */
package api.live

import com.jalralio.feature.live.game.bean.LiveGameListBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import Zf.e_2

/**
 * 游戏 API 接口定义。
 */
interface GameApi {
    @GET("/game/v1/get_bs_resource")
    fun getGameResources(): e_2<LiveGameListBean>

    @FormUrlEncoded
    @POST("game/v1/start")
    fun startGame(
        @Field("room_id") roomId: Long,
        @Field("live_id") liveId: Long,
        @Field("mode") mode: Int,
        @Field("game_type") gameType: Int,
    ): e_2<Any?>
}
