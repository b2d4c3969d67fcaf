package live.api

import Zf.e_2
import com.jalralio.feature.live.cp.seat.bean.CpSeatResponseBean
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface LiveExtApi {
    /**
     * Fetches a CpSeatResponseBean, wrapped in e_2, for one live, room and mode.
     */
    @f_2("live/v1/room/live_ext")
    fun fetchLiveExt(
        @t_2("live_id") liveId: String,
        @t_2("room_id") roomId: String,
        @t_2("mode") mode: Int,
    ): e_2<CpSeatResponseBean>
}
