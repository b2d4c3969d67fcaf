/*
 * Retrofit service for the risk/bl video_room_no_face report, posting room id, live id and room
 * mode as form fields.
 */
package app.liveroom

import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RiskApi {

    @POST("risk/bl/v1/video_room_no_face")
    @FormUrlEncoded
    fun reportVideoRoomNoFace(
            @Field("room_id") roomId: Long,
            @Field("live_id") liveId: Long,
            @Field("room_mode") roomMode: Int
    ): ApiCall<Any>
}
