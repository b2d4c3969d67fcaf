package setting

import com.pelvinix.jalralio.config.setting.bean.SettingBean

interface SettingService {

    suspend fun getString(key: String): String



    /**
     * Nullable, unlike getString, so callers must handle a missing value.
     */
    suspend fun getInt(key: String): Int?


    /**
     * 带缓存的全量数据
     */
    fun getAllSetting(): SettingBean?

    /**
     * 拉取全量配置
     */
    fun updateSetting(cb: (SettingBean) -> Unit = {})

}
