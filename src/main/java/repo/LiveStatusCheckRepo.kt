package repo

import app.live.api.LiveRoomApi
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.live.datasource.server.request.RoomRequestBoy
import app.res.logger
import liveroom2.LiveRoomRawResult

class LiveStatusCheckRepo(
    private val mApi: LiveRoomApi = ApiService.createService(LiveRoomApi::class.java)
) {
    private val TAG = LiveStatusCheckRepo::class.java.simpleName

    /**
     * Returns RawData when the room is in use, Empty when it reports "free", and Error when the
     * call fails or yields no result.
     */
    suspend fun checkLivingStatus(roomId: Long, liveId: Long, mode: Int, video_key: String?, video_room_id: String?, room_channel_id:String?): LiveRoomRawResult {
        // Both values must be positive to join directly. Zero or negative values go through
        // getRoomInfo first.
        if(liveId > 0 && mode > 0){
            val request = RoomRequestBoy(room_id = roomId, live_id = liveId, mode = mode,
                    video_key = video_key,
                    video_room_id = video_room_id,
                    room_channel_id = room_channel_id ?: "")
            return joinRoom(request)
        }else {
            // Live id or mode unknown: look the room up first
            val result = mApi.getRoomInfo(mode, liveId, roomId, null).await()
            if (result != null && result.isSuccessful()) {
                // The elvis binds before !=, so a missing data or status counts as not free and
                // the join proceeds.
                if (result.data()?.status ?: "" != "free") {
                    val request = RoomRequestBoy(
                            room_id = roomId,
                            live_id = result.data()?.live_id ?: 0,
                            mode = result.data()?.mode ?: 0,
                            video_key = video_key,
                            video_room_id = video_room_id,
                            room_channel_id = room_channel_id ?: ""
                    )
                    return joinRoom(request)
                } else {
                    return LiveRoomRawResult.Empty()
                }
            }
            return LiveRoomRawResult.Error(result?.errorMessage() ?: "")
        }
    }

    private suspend fun joinRoom(request: RoomRequestBoy): LiveRoomRawResult {
        val result = mApi.joinRoom(request).await()
        if (result != null && result.isSuccessful()) {
            // Only an explicit "free" status yields Empty, as in the lookup.
            if (result.data()?.status ?: "" != "free") {
                logger.i(TAG, " liveRoomInfo = ${result.rawBody()}")
                // Only the "data" field of the raw body is kept, as text. It is empty when the
                // body gives no JSON object.
                var rawData: String = JsonUtil.toJsonObject(result.rawBody())?.optString("data") ?: ""
                return LiveRoomRawResult.RawData(rawData)
            }else{
                return LiveRoomRawResult.Empty()
            }
        }
        return LiveRoomRawResult.Error(result?.errorMessage() ?: "")
    }


}
