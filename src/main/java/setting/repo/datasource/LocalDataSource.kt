/*
 * Stores the whole settings JSON as one string under a single key. Every getString call reads that
 * string again and parses it afresh, so each single-key lookup pays for a full parse.
 */
package setting.repo.datasource

import com.obrovan.base.util.utils.JsonUtil
import storage.StorageManager

/**
 * Keeps the settings JSON in the primary key-value store.
 */
class LocalDataSource : SettingLocalDataSource {

    override fun getSettingJson(): String? = StorageManager.primaryStore.getString(KEY_SETTING)

    override fun saveSettingJson(json: String) {
        StorageManager.primaryStore.putString(KEY_SETTING, json)
    }

    /**
     * The value is null when the key is absent, because opt returns null and the safe calls pass
     * that null on.
     */
    override fun getString(key: String): String? =
        JsonUtil.toJsonObject(getSettingJson())?.opt(key)?.toString()

    private companion object {
        const val KEY_SETTING = "key_setting_config"
    }
}
