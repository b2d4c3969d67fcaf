/*
 * Declares the Retrofit POST call that reports a moment share, with an untyped response body.
 */
package moment.share

import com.jalralio.feature.moment.share.bean.PostShareRequest
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.POST

/** 分享相关的 Retrofit 接口定义。 */
interface ShareApi {

    @POST("moment/v1/share ") // 路径保留尾随空格
    fun share(@Body request: PostShareRequest): ApiCall<Any>
}
