/*
 * Retrofit GET for mic video info that sends room id, live id, mode and mic type as query
 * parameters.
 */
package data.mic

import network.ApiCall
import com.obrovan.data.live.datasource.server.response.MicVideoInfoResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MicVideoInfoApi {
    @GET("live/v1/mic/video_info")
    fun fetchMicVideoInfo(
        @Query("room_id") roomId:Long,
        @Query("live_id") liveId: Long,
        @Query("mode") queryMode: Int,
        @Query("mic_type") mic_type: String,
    ): ApiCall<MicVideoInfoResponse>
}
