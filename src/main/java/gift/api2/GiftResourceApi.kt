/*
 * Declares a Retrofit interface with two GET calls to the same gift_resource path, each returning
 * a Call wrapping a list of GiftResBean.
 */
package gift.api2

import com.obrovan.core.common.api.ResponseBaseBean
import com.obrovan.core.effect.file.bean.GiftResBean
import retrofit2.Call as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface GiftResourceApi {
    /**
     * The ids argument is sent as a single ids[] query value, so callers must pre-join multiple
     * ids.
     */
    @f_2("gift/v1/gift_resource")
    fun getGiftResourcesByIds(@t_2("ids[]") ids: String): b_2<ResponseBaseBean<List<GiftResBean>>>

    @f_2("gift/v1/gift_resource")
    fun getAllGiftResources(): b_2<ResponseBaseBean<List<GiftResBean>>>
}
