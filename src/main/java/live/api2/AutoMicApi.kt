/*
 * Retrofit GET endpoint that checks auto mic for a room and live id, mode, source and followed
 * user, sending each as a query parameter.
 */
package live.api2

import apicall.ApiCall
import com.jalralio.feature.live.room.bean.AutoMicResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AutoMicApi {
    @GET("live/v1/mic/check_auto_mic")
    fun checkAutoMic(
        @Query("room_id") roomId: Long,
        @Query("live_id") liveId: Long,
        @Query("mode") mode: Int,
        @Query("source") source: String,
        @Query("follow_who") followWho: String
    ): ApiCall<AutoMicResponse>
}
