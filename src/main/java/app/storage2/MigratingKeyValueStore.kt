/*
 * A KeyValueStore that forwards each read and write to the store passed in as mmkv, falling back
 * to the caller's default, null or false when that store is absent. clear works apart from that
 * store and wipes both the SharedPreferences file and the MMKV store named by storeName.
 */
package app.storage2

import app.cache2.SdkHolder
import app.log4.LogFacade
import com.obrovan.base.storage.config.PreferenceMode
import storage.StorageManager

/**
 * 将读写委托给指定的 KeyValue 存储，clear 时清空同名的 SharedPreferences 与 MMKV 存储
 */
class MigratingKeyValueStore(name: String, private val mmkv: KeyValueStore?) :
    KeyValueStore(name) {

    private val tag = MigratingKeyValueStore::class.java.simpleName

    val storeName: String = name

    override fun getString(key: String): String? {
        return getKeyValueMethod()?.getString(key)
    }

    override fun getStringOrDefault(key: String, defaultValue: String): String {
        return getKeyValueMethod()?.getStringOrDefault(key, defaultValue) ?: defaultValue
    }

    override fun putString(key: String, value: String?) {
        getKeyValueMethod()?.putString(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getKeyValueMethod()?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun putLong(key: String, value: Long?) {
        getKeyValueMethod()?.putLong(key, value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getKeyValueMethod()?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun putInt(key: String, value: Int?) {
        getKeyValueMethod()?.putInt(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getKeyValueMethod()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean?) {
        getKeyValueMethod()?.putBoolean(key, value)
    }

    override fun remove(key: String): Boolean {
        return getKeyValueMethod()?.remove(key) ?: false
    }

    override fun clear() {
        // Both backends are cleared by name, so data is removed even when the delegate is null.
        try {
            //清空老的文件
            SharedPreferencesStore(storeName).clear()
            // MMKV's root is set up first unless the configured mode is already MMKV, since
            // MmkvStore opens its instance through MMKV.mmkvWithID.
            if (SdkHolder.getConfig().preferenceMode != PreferenceMode.MMKV) {
                StorageManager.initMmkvRoot(SdkHolder.getContext())
            }
            MmkvStore(storeName).clear()
        } catch (e: Exception) {
            // Any failure, including one from the SharedPreferences clear, skips the rest of clear
            // and is only logged.
            e.printStackTrace()
            LogFacade.wtf(tag, "clear :: exception = ${e.message}")
        }
    }

    fun getKeyValueMethod(): KeyValueStore? {
        return mmkv ?: null
    }
}
