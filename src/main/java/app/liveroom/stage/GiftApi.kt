package app.liveroom.stage

import network.ApiCall
import com.jalralio.feature.foundation.bean.SendLigarGiftBean
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftApi {

    /**
     * The body is typed Any, so no response fields are parsed.
     */
    @POST("gift/v1/send_ligar_gift")
    fun sendLigarGift(@Body body: SendLigarGiftBean): ApiCall<Any>
}
