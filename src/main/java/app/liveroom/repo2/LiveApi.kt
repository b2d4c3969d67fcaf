/*
 * Retrofit GET endpoints for a live room's PK info and ext info. Both take the live id, room id
 * and mode as query parameters and return an ApiCall.
 */
package app.liveroom.repo2

import network.ApiCall
import com.obrovan.core.liveroom.repo.bean.PkInfoResponse
import com.obrovan.core.liveroom.repo.bean.LiveRoomExtBean
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * The ids are strings here, unlike the Long ids used by the other repositories.
 */
interface LiveApi {
    /**
     * pk 信息
     */
    @f_2("live/v1/pk/info")
    fun getPkInfo(
        @t_2("live_id") liveId: String,
        @t_2("room_id") roomId: String,
        @t_2("mode") roomMode: Int
    ): ApiCall<PkInfoResponse>

    /**
     * 直播间 ext 信息
     */
    @f_2("live/v1/room/live_ext")
    fun getLiveRoomExt(
        @t_2("live_id") liveId: String,
        @t_2("room_id") roomId: String,
        @t_2("mode") roomMode: Int
    ): ApiCall<LiveRoomExtBean>

}
