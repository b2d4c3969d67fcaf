package app.setting

import api.ApiCall
import com.pelvinix.jalralio.config.setting.bean.SettingBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 配置管理
 */
interface SettingRemoteService {
    /**
     * 通过名字获取配置
     */
    @GET("/setting/v1/getcfg_by_name")
    fun getConfigByName(@Query("name") name: String): ApiCall<Any>

    /**
     * 通过模块获取配置
     */
    @GET("/setting/v1/getcfg_by_module")
    fun getConfigByModule(@Query("module") module: String): ApiCall<Any>

    /**
     * 获取配置
     */
    @GET("/setting/v1/configurations")
    fun getConfigurations(): ApiCall<SettingBean>
}
