/*
 * Retrofit endpoints for PK: a GET reads the PK settings, and two POSTs send the same
 * PkOperateBean body to start or to end a PK.
 */
package api.live

import com.jalralio.feature.live.game.repo.bean.PkSettingResponse
import com.jalralio.feature.live.game.repo.bean.PkOperateBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import Zf.e_2

/**
 * PK 设置 / 开始 / 结束 API 接口定义。
 */
interface PkApi {

    @GET("/live/v1/pk/setting")
    fun getPkSetting(): e_2<PkSettingResponse>

    @POST("/live/v1/pk/start")
    fun startPk(@Body body: PkOperateBean): e_2<Any?>

    @POST("/live/v1/pk/end")
    fun endPk(@Body body: PkOperateBean): e_2<Any?>
}
