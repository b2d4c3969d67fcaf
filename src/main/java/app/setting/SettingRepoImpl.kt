/*
 * Combines a local and a remote settings source. Reads come from local storage, while single-key
 * remote lookups go straight to the remote source. updateSetting fetches the full configuration
 * and saves its raw JSON locally only when it parsed. migrateLegacyData moves an older config
 * string from the primary store into the local source.
 */
package app.setting

import app.config3.ConfigStorage
import app.setting2.SettingParseResult
import com.pelvinix.jalralio.config.setting.bean.SettingBean
import com.obrovan.base.util.utils.JsonUtil
import setting.repo.datasource.SettingDataSource
import setting.repo.datasource.SettingLocalDataSource
import storage.StorageManager

class SettingRepoImpl(
    private val localDataSource: SettingLocalDataSource,
    private val remoteDataSource: SettingDataSource
) : SettingRepository {
    private val TAG: String = this::class.java.simpleName
    override suspend fun getRemoteString(key: String): String? {
        return remoteDataSource.getSettingByName(key)
    }

    override suspend fun getRemoteInt(key: String): Int? {
        // A missing value, or one that is not a base-10 integer such as "12a", gives null.
        return remoteDataSource.getSettingByName(key)?.toIntOrNull()
    }

    override fun getLocalSetting(): SettingBean {
        val settingString = localDataSource.getSettingJson()
        // Returns a default SettingBean when JsonUtil returns null, so this implementation never
        // returns null.
        return JsonUtil.fromJson(settingString, SettingBean::class.java) ?: SettingBean()
    }

    override fun migrateLegacyData() {
        val oldConfig = StorageManager.primaryStore.getString(
            "key_member_config_info",
        ) ?: ""
        if (oldConfig.isBlank().not()) {
            // The old key is removed before saving, so a later call finds it gone and does
            // nothing.
            StorageManager.primaryStore.remove("key_member_config_info")
            ConfigStorage.SETTING_STORE.v(TAG, "migrateLegacyData :: oldConfig = $oldConfig")
            localDataSource.saveSettingJson(oldConfig)
        }
    }

    override suspend fun updateSetting(): SettingParseResult {
        ConfigStorage.SETTING_STORE.v(TAG, "updateSetting ::")
        val result = remoteDataSource.getSetting()
        if (result is SettingParseResult.Parsed) {
            localDataSource.saveSettingJson(result.raw)
        }
        return result
    }

    override fun getString(key: String): String? {
        return localDataSource.getString(key)
    }
}
