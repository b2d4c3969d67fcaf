/*
 * Retrofit declaration posting a SendFlirtGiftBean as the request body to the gift-sending
 * endpoint.
 */
package app.liveroom.stage

import network.ApiCall
import com.jalralio.feature.foundation.bean.SendFlirtGiftBean
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftApi {

    @POST("gift/v1/send_ligar_gift")
    fun sendFlirtGift(@Body body: SendFlirtGiftBean): ApiCall<Any>
}
