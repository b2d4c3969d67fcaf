/*
 * Declares Retrofit endpoints for operate positions and the daily sign-in, each returning an
 * ApiCall that LanraRelDatasourceImpl awaits and unwraps; the sign list is fetched by name alone,
 * while the other two calls carry live id, room id and mode.
 */
package lanrarel

import network.ApiCall

import com.jalralio.feature.live.room.bean.DaySignBean
import com.jalralio.feature.live.room.bean.DaySignInfoBean
import com.jalralio.feature.live.room.bean.OperateResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LanraRelApi {

    @GET("activity/v1/operate_position")
    fun getOperatePosition(
        @Query("live_id") liveId: String,
        @Query("room_id") roomId: String,
        @Query("mode") mode: Int
    ): ApiCall<OperateResponse>

    /**
     * Retrofit requires FormUrlEncoded for Field parameters, so the sign-in is sent as a form
     * body, not as a query string.
     */
    @FormUrlEncoded
    @POST("activity/v1/day_sign")
    fun daySign(
        @Field("live_id") liveId: String,
        @Field("room_id") roomId: String,
        @Field("mode") mode: Int,
        @Field("name") name: String
    ): ApiCall<DaySignBean>

    @GET("activity/v1/day_sign_list")
    fun getDaySignList(@Query("name")name: String): ApiCall<DaySignInfoBean>

}
