/*
 * Wraps a multi-process MMKV instance that is opened by storeName on first access and reused
 * afterwards. A write with a null value removes the key, and a read returns the caller's default
 * when no instance can be obtained.
 */
package app.storage2

import com.tencent.mmkv.MMKV

/**
 * 基于 MMKV 封装的 key-value 存储
 */
class MmkvStore(name: String) : KeyValueStore(name) {

    /**
     * Null until the first getMmkv call opens it.
     */
    private var mmkv: MMKV? = null

    val storeName: String = name

    override fun getString(key: String): String? {
        return getMmkv()?.getString(key, null)
    }

    override fun getStringOrDefault(key: String, defaultValue: String): String {
        return getMmkv()?.getString(key, defaultValue) ?: defaultValue
    }

    override fun putString(key: String, value: String?) {
        // A null value takes the remove branch, so putString("k", null) deletes "k"; a non-null
        // value is stored by the put call inside the condition.
        if (value == null || getMmkv()?.putString(key, value) == null) {
            getMmkv()?.remove(key)
        }
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getMmkv()?.getLong(key, defaultValue) ?: defaultValue
    }


    override fun putLong(key: String, value: Long?) {
        if (value == null || getMmkv()?.putLong(key, value) == null) {
            getMmkv()?.remove(key)
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getMmkv()?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun putInt(key: String, value: Int?) {
        if (value == null || getMmkv()?.putInt(key, value) == null) {
            getMmkv()?.remove(key)
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean?) {
        if (value == null || getMmkv()?.putBoolean(key, value) == null) {
            getMmkv()?.remove(key)
        }
    }

    override fun remove(key: String): Boolean {
        return getMmkv()?.remove(key) != null
    }

    override fun clear() {
        // Removes every key in this named store only.
        getMmkv()?.clear()
    }

    /**
     * 以多进程模式初始化 MMKV
     */
    private fun initMmkv() {
        // MULTI_PROCESS_MODE lets other processes opening the same ID see these writes.
        mmkv = MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE)
    }

    /**
     * 确保 MMKV 被初始化，如果没有初始化，则初始化
     */
    fun getMmkv(): MMKV? {
        if (mmkv == null) {
            initMmkv()
        }
        return mmkv
    }
}
