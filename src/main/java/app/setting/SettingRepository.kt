/*
 * Contract for settings access: local reads, single-key remote lookups, a legacy-data migration
 * and a network refresh that returns a SettingParseResult.
 */
package app.setting

import app.setting2.SettingParseResult
import com.pelvinix.jalralio.config.setting.bean.SettingBean

interface SettingRepository {
    fun getLocalSetting(): SettingBean?
    suspend fun getRemoteString(key: String): String?

    suspend fun getRemoteInt(key: String): Int?

    fun migrateLegacyData()

    /**
     * 调用网络
     * 更新设置中心数据
     */
    suspend fun updateSetting(): SettingParseResult

    /**
     * 数据源：本地存储
     */
    fun getString(key: String) : String?
}
