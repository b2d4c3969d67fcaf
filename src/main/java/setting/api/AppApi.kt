/*
 * Retrofit declarations for update configuration, the rating prompt check and rating submission.
 * getNeedEvalPop returns a plain Retrofit Call of ResponseWrapper, while the other two return
 * ApiCall. submitEvaluation sends no parameters.
 */
package setting.api

import network.ApiCall
import com.obrovan.base.network.legacy.bean.ResponseWrapper
import com.jalralio.feature.store.repo.bean.AppUpgradeResponse
import com.jalralio.feature.store.repo.bean.EvaluateResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AppApi {

    /**
     * 获取版本更新信息
     */
    @GET("setting/v1/update_config")
    fun getUpdateConfig(): ApiCall<AppUpgradeResponse>

    /**
     * 是否需要弹出评分界面
     */
    @GET("activity/v1/need_eval_pop")
    fun getNeedEvalPop(@Query("live_id") liveId: String, @Query("conversation_id") conversationId: String): Call<ResponseWrapper<EvaluateResponse>>

    /**
     * 提交评分
     */
    @POST("activity/v1/eval")
    fun submitEvaluation(): ApiCall<Any>

}
