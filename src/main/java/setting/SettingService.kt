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

    /** The cached settings as callers read them: getAllSetting, or a default bean when it has none. */
    val setting: SettingBean
        get() = getAllSetting() ?: SettingBean()

    val config: SettingBean
        get() = setting

    /**
     * 拉取全量配置
     */
    fun updateSetting(cb: (SettingBean) -> Unit = {})

}
