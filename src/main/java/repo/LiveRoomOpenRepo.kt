package repo

import analytics.Analytics
import android.content.Context
import app.live.api.LiveRoomApi
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.data.live.datasource.server.request.RoomRequestBoy
import live.room.mapping.toLiveRoom
import liveroom2.LiveRoomResult

class LiveRoomOpenRepo(
    private val mApi: LiveRoomApi = ApiService.createService(LiveRoomApi::class.java)
) {

    /**
     * Only a successful call with a body returns Success. Every other outcome returns Error, and
     * only a non-null result is tracked.
     */
    suspend fun openLiveRoom(context: Context, mode: Int): LiveRoomResult {
        val request = RoomRequestBoy(mode = mode)
        val result = mApi.openRoom(request).await()
        // No tracking when the call produced no result at all
        if (result != null) {
            val success = result.isSuccess()
            val response = result.body()
            // A successful call with no body is tracked as a failure and then falls through to
            // Error.
            if (success) {
                if (response != null) {
                    Analytics.tracker().track("/feature/live/action/open_live") {
                        put("success", "true")
                        put("mode", response.mode.toString())
                        put("room_id", response.room_id.toString())
                        put("live_id", response.live_id.toString())
                        // Absent nested ids are sent as empty strings, so every key is present in
                        // the success event.
                        put("legacy_room_id", response.compatible?.video_room_id ?: "")
                        put("chat_room_id", response.chat_room_id ?: "")
                        put("channel_id", response.rtc_server?.channel_id ?: "")
                    }
                    return LiveRoomResult.Success(response.toLiveRoom())
                }
                Analytics.tracker().track("/feature/live/action/open_live") {
                    put("success", "false")
                    put("error", "api return nothing")
                }
            } else {
                Analytics.tracker().track("/feature/live/action/open_live") {
                    put("success", "false")
                    put("error", "api failed = ${result.code()}/${result.errorCode()}")
                    put("message", result.errorMessage().toString())
                }
            }
        }
        // Reached on failure, empty body or no result at all. The message is empty when there was
        // no result.
        return LiveRoomResult.Error(result?.errorMessage() ?: "")
    }
}
